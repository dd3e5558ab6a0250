// Stand-in for the LaunchWrapper class-transformer interface (not the real class): only what CoreIO implements.
package net.minecraft.launchwrapper;

public interface IClassTransformer {
    byte[] transform(String name, String transformedName, byte[] basicClass);
}
