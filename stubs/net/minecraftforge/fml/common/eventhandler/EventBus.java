// Stand-in for the FML EventBus (not the real class): a plain reflective event bus.
package net.minecraftforge.fml.common.eventhandler;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EventBus {
    private static final Logger LOG = LogManager.getLogger("EventBus");

    private record Handler(Object target, Method method, Class<?> type) {
    }

    private final List<Handler> handlers = new CopyOnWriteArrayList<>();

    public void register(Object target) {
        List<Handler> found = new ArrayList<>();
        for (Method m : target.getClass().getMethods()) {
            boolean annotated = m.isAnnotationPresent(SubscribeEvent.class)
                    || m.isAnnotationPresent(cpw.mods.fml.common.eventhandler.SubscribeEvent.class);
            if (!annotated || m.getParameterCount() != 1 || !Event.class.isAssignableFrom(m.getParameterTypes()[0])) continue;
            m.setAccessible(true);
            found.add(new Handler(target, m, m.getParameterTypes()[0]));
        }
        found.sort(Comparator.comparing(h -> h.method().getName()));
        handlers.addAll(found);
    }

    public void unregister(Object target) {
        handlers.removeIf(h -> h.target() == target);
    }

    public boolean post(Event event) {
        // Matching handlers run even after cancellation, unlike FML, which skips handlers not set
        // to receive canceled events.
        for (Handler h : handlers) {
            if (!h.type().isInstance(event)) continue;
            try {
                h.method().invoke(h.target(), event);
            } catch (InvocationTargetException e) {
                Throwable cause = e.getCause();
                LOG.error("Exception in handler " + h.method() + " for " + event.getClass().getName(), cause);
                if (cause instanceof RuntimeException re) throw re;
                if (cause instanceof Error err) throw err;
                throw new RuntimeException(cause);
            } catch (IllegalAccessException e) {
                LOG.error("Cannot call handler " + h.method(), e);
                throw new RuntimeException(e);
            }
        }
        return event.isCanceled();
    }
}
