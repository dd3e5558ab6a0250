// Stand-in for the old FML ModContainer (not the real class): only the name.
package cpw.mods.fml.common;

public interface ModContainer {
    String getName();
}
