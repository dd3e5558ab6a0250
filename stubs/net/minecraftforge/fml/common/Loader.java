// Stand-in for the FML Loader (not the real class): finds the @Mod classes and runs their life cycle.
package net.minecraftforge.fml.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.Function;

import com.google.common.reflect.ClassPath;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppedEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppingEvent;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class Loader {
    private static final Logger LOG = LogManager.getLogger("FML");
    private static final String MOD_PACKAGE = "com.telrotro";
    private static final Loader INSTANCE = new Loader();

    private final List<ModContainer> mods = new ArrayList<>();
    private volatile ModContainer active;

    public static Loader instance() {
        return INSTANCE;
    }

    private static final class Container implements ModContainer {
        final Mod info;
        final Class<?> type;
        final List<Method> handlers = new ArrayList<>();
        Object mod;

        Container(Mod info, Class<?> type) {
            this.info = info;
            this.type = type;
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Method m : c.getDeclaredMethods()) {
                    if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterCount() == 1) {
                        m.setAccessible(true);
                        handlers.add(m);
                    }
                }
            }
            handlers.sort(Comparator.comparing(Method::getName));
        }

        public String getModId() {
            return info.modid();
        }

        public String getName() {
            return info.name().isEmpty() ? info.modid() : info.name();
        }

        public String getVersion() {
            return info.version();
        }

        public Object getMod() {
            return mod;
        }
    }

    public synchronized void loadMods() {
        if (!mods.isEmpty()) return;
        Map<String, Container> found = new TreeMap<>();
        try {
            for (ClassPath.ClassInfo ci : ClassPath.from(Loader.class.getClassLoader()).getTopLevelClassesRecursive(MOD_PACKAGE)) {
                Class<?> c;
                Mod info;
                try {
                    c = Class.forName(ci.getName(), false, Loader.class.getClassLoader());
                    info = c.getAnnotation(Mod.class);
                } catch (ClassNotFoundException | LinkageError | RuntimeException e) {
                    LOG.debug("Skipping {}: {}", ci.getName(), e.toString());
                    continue;
                }
                if (info == null) continue;
                if (found.containsKey(info.modid())) throw new IllegalStateException("Duplicate mod id " + info.modid());
                found.put(info.modid(), new Container(info, c));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        List<Container> order = new ArrayList<>();
        Set<String> visiting = new HashSet<>();
        for (Container c : found.values()) sort(c, found, order, visiting);
        for (Container c : order) {
            LOG.info("Loading mod {} ({})", c.getModId(), c.type.getName());
            call(c, () -> {
                try {
                    c.mod = c.type.getDeclaredConstructor().newInstance();
                } catch (InvocationTargetException e) {
                    throw new RuntimeException("Mod " + c.getModId() + " failed to construct", e.getCause());
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException("Mod " + c.getModId() + " cannot be constructed", e);
                }
            });
            mods.add(c);
        }
    }

    private static void sort(Container c, Map<String, Container> all, List<Container> order, Set<String> visiting) {
        if (order.contains(c)) return;
        if (!visiting.add(c.getModId())) throw new IllegalStateException("Mod dependency cycle at " + c.getModId());
        for (String dep : c.info.dependencies().split(";")) {
            dep = dep.trim();
            int colon = dep.indexOf(':');
            if (colon < 0) continue;
            String kind = dep.substring(0, colon).trim();
            String id = dep.substring(colon + 1).trim();
            // The version range after @ is dropped unchecked; FML checks it.
            if (id.contains("@")) id = id.substring(0, id.indexOf('@'));
            // "before" and "required-before" are ignored here, though FML orders by them too.
            if (!kind.equals("required-after") && !kind.equals("after")) continue;
            Container d = all.get(id);
            if (d == null) {
                if (kind.equals("required-after")) {
                    throw new IllegalStateException("Mod " + c.getModId() + " requires mod " + id + ", which is missing");
                }
                continue;
            }
            sort(d, all, order, visiting);
        }
        visiting.remove(c.getModId());
        order.add(c);
    }

    private void call(ModContainer c, Runnable r) {
        ModContainer previous = active;
        active = c;
        try {
            r.run();
        } finally {
            active = previous;
        }
    }

    private void dispatch(Function<Container, Object> eventFor) {
        for (ModContainer mc : mods) {
            Container c = (Container) mc;
            Object event = eventFor.apply(c);
            for (Method m : c.handlers) {
                if (m.getParameterTypes()[0] != event.getClass()) continue;
                call(c, () -> {
                    try {
                        m.invoke(c.mod, event);
                    } catch (InvocationTargetException e) {
                        LOG.error("Mod " + c.getModId() + " failed in " + m.getName(), e.getCause());
                        if (e.getCause() instanceof RuntimeException re) throw re;
                        if (e.getCause() instanceof Error err) throw err;
                        throw new RuntimeException(e.getCause());
                    } catch (IllegalAccessException e) {
                        throw new RuntimeException(e);
                    }
                });
            }
        }
    }

    public void preInit() {
        dispatch(c -> new FMLPreInitializationEvent(c.getModId()));
    }

    public void init() {
        FMLInitializationEvent event = new FMLInitializationEvent();
        dispatch(c -> event);
    }

    public void serverStarting(MinecraftServer server) {
        FMLServerStartingEvent event = new FMLServerStartingEvent(server);
        dispatch(c -> event);
        // Forge posts WorldEvent.Load as each world loads, before serverStarting; here it comes
        // after the mods' handlers.
        if (server.field_71305_c != null) {
            for (WorldServer world : server.field_71305_c) MinecraftForge.EVENT_BUS.post(new WorldEvent.Load(world));
        }
    }

    public void serverStopping() {
        FMLServerStoppingEvent event = new FMLServerStoppingEvent();
        dispatch(c -> event);
    }

    public void serverStopped() {
        FMLServerStoppedEvent event = new FMLServerStoppedEvent();
        dispatch(c -> event);
    }

    public ModContainer activeModContainer() {
        return active;
    }

    public List<ModContainer> getModList() {
        return Collections.unmodifiableList(mods);
    }

    public boolean isModLoaded(String modid) {
        for (ModContainer c : mods) if (c.getModId().equals(modid)) return true;
        return false;
    }
}
