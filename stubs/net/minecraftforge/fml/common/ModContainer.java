// Stand-in for the FML ModContainer (not the real class): what is known about one loaded mod.
package net.minecraftforge.fml.common;

public interface ModContainer {
    String getModId();

    String getName();

    String getVersion();

    Object getMod();
}
