// Stand-in for the old FML ReflectionHelper (not the real class): the new one plus findMethod.
package cpw.mods.fml.relauncher;

import java.lang.reflect.Method;

public class ReflectionHelper extends net.minecraftforge.fml.relauncher.ReflectionHelper {
    public static Method findMethod(Class<?> clazz, Object instance, String[] names, Class<?>... params) {
        for (String name : names) {
            try {
                Method m = clazz.getDeclaredMethod(name, params);
                m.setAccessible(true);
                return m;
            } catch (NoSuchMethodException e) {
                // try the next name
            }
        }
        // Throws a plain RuntimeException, while FML throws UnableToFindMethodException.
        throw new RuntimeException("No method " + String.join("/", names) + " in " + clazz.getName());
    }
}
