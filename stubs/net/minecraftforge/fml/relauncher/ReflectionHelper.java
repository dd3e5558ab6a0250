// Stand-in for the FML ReflectionHelper (not the real class): field access by any of several names.
package net.minecraftforge.fml.relauncher;

import java.lang.reflect.Field;

public class ReflectionHelper {
    public static Field findField(Class<?> clazz, String... names) {
        // Walks superclasses too; FML's findField looks only in the given class.
        for (Class<?> c = clazz; c != null; c = c.getSuperclass()) {
            for (String name : names) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    return f;
                } catch (NoSuchFieldException e) {
                    // try the next name
                }
            }
        }
        throw new RuntimeException("No field " + String.join("/", names) + " in " + clazz.getName());
    }

    @SuppressWarnings("unchecked")
    public static <T> T getPrivateValue(Class<?> clazz, Object instance, String... names) {
        try {
            return (T) findField(clazz, names).get(instance);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    public static void setPrivateValue(Class<?> clazz, Object instance, Object value, String... names) {
        try {
            findField(clazz, names).set(instance, value);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
