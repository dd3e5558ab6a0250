// Replacement of the BaseIO library mod (not the original): registry of per-player, per-mod storages, saved as JSON.
package com.telrotro.BaseIO.storage;

import com.telrotro.BaseIO.BaseIO;
import com.telrotro.BaseIO.util.DataUtils;
import com.telrotro.BaseIO.util.PlayerUtils;
import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;

public class PlayerIO {
    public static Map<UUID, Map<String, PlayerStorage>> players = new ConcurrentHashMap<>();
    private static final Map<String, Class<? extends PlayerStorage>> storages = new ConcurrentHashMap<>();
    private static final Map<String, String> modPackages = new ConcurrentHashMap<>();
    private static final Map<Class<?>, String> callerMods = new ConcurrentHashMap<>();
    private static final StackWalker WALKER = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE);

    public static void registerStorage(Class<? extends PlayerStorage> type) {
        ModContainer mod = Loader.instance().activeModContainer();
        String modid = mod != null ? mod.getModId() : type.getSimpleName();
        Object instance = mod != null ? mod.getMod() : null;
        storages.put(modid, type);
        modPackages.put(modid, (instance != null ? instance.getClass() : type).getPackageName());
        callerMods.clear();
    }

    /** The registered mod of the class that called into PlayerIO: the one whose mod class shares the longest package prefix. */
    private static String callerMod() {
        if (storages.size() == 1) return storages.keySet().iterator().next();
        Class<?> caller = WALKER.walk(s -> s.map(StackWalker.StackFrame::getDeclaringClass)
                .filter(c -> !c.getName().startsWith("com.telrotro.BaseIO.")).findFirst().orElse(PlayerIO.class));
        return callerMods.computeIfAbsent(caller, c -> {
            String best = null;
            int bestLen = -1;
            for (Map.Entry<String, String> e : modPackages.entrySet()) {
                int len = commonSegments(c.getName(), e.getValue());
                if (len > bestLen) { best = e.getKey(); bestLen = len; }
            }
            return best == null ? "" : best;
        });
    }

    private static int commonSegments(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        int n = 0;
        while (n < x.length && n < y.length && x[n].equals(y[n])) n++;
        return n;
    }

    private static String modOf(Class<?> type) {
        for (Map.Entry<String, Class<? extends PlayerStorage>> e : storages.entrySet())
            if (e.getValue() == type) return e.getKey();
        return null;
    }

    @SuppressWarnings("unchecked")
    private static <T extends PlayerStorage> T find(String modid, UUID uuid) {
        Map<String, PlayerStorage> map = uuid == null || modid == null ? null : players.get(uuid);
        return map == null ? null : (T) map.get(modid);
    }

    public static void insert(PlayerStorage storage, UUID uuid) {
        String modid = modOf(storage.getClass());
        if (modid == null) modid = callerMod();
        storage.owner = uuid;
        storage.onLoadFromDisk();
        players.computeIfAbsent(uuid, k -> new ConcurrentHashMap<>()).put(modid, storage);
    }

    public static boolean exists(UUID uuid) {
        return find(callerMod(), uuid) != null;
    }

    public static <T extends PlayerStorage> T get(ICommandSender sender) {
        return sender instanceof Entity e ? find(callerMod(), e.func_110124_au()) : null;
    }

    public static <T extends PlayerStorage> T get(UUID uuid) {
        return find(callerMod(), uuid);
    }

    public static <T extends PlayerStorage> T get(String playerName) {
        return find(callerMod(), PlayerUtils.getUUID(playerName));
    }

    public static <T extends PlayerStorage> T get(Class<T> type, UUID uuid) {
        String modid = modOf(type);
        return find(modid != null ? modid : callerMod(), uuid);
    }

    public static <T extends PlayerStorage> T get(String modid, UUID uuid) {
        return find(modid, uuid);
    }

    @SuppressWarnings("unchecked")
    public static <T> Map<UUID, T> getStorages(Class<T> type) {
        Map<UUID, T> result = new HashMap<>();
        players.forEach((uuid, map) -> map.values().stream().filter(type::isInstance).findFirst()
                .ifPresent(s -> result.put(uuid, (T) s)));
        return result;
    }

    private static File folder(String modid) {
        File root = DimensionManager.getCurrentSaveRootDirectory();
        return new File(new File(root != null ? root : new File("."), "playerio"), modid);
    }

    public static synchronized void save() {
        players.forEach((uuid, map) -> map.forEach((modid, storage) -> {
            try {
                storage.onSaveToDisk();
                DataUtils.saveData(storage, storage.getClass(), new File(folder(modid), uuid + ".json").getPath());
            } catch (RuntimeException e) {
                BaseIO.LOG.error("Could not save " + modid + " data of " + uuid, e);
            }
        }));
    }

    public static synchronized void load() {
        players.clear();
        storages.forEach((modid, type) -> {
            File[] files = folder(modid).listFiles((dir, name) -> name.endsWith(".json"));
            if (files == null) return;
            for (File file : files) {
                try {
                    UUID uuid = UUID.fromString(file.getName().substring(0, file.getName().length() - 5));
                    PlayerStorage storage = DataUtils.loadData(type, file.getPath());
                    if (storage == null) continue;
                    storage.owner = uuid;
                    storage.onLoadFromDisk();
                    players.computeIfAbsent(uuid, k -> new ConcurrentHashMap<>()).put(modid, storage);
                } catch (RuntimeException e) {
                    BaseIO.LOG.error("Could not load " + file, e);
                }
            }
        });
    }
}
