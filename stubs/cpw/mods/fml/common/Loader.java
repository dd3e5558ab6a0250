// Stand-in for the old FML Loader (not the real class): a view of the new Loader's mod list.
package cpw.mods.fml.common;

import java.util.ArrayList;
import java.util.List;

public class Loader {
    private static final Loader INSTANCE = new Loader();

    public static Loader instance() {
        return INSTANCE;
    }

    public List<ModContainer> getModList() {
        List<ModContainer> list = new ArrayList<>();
        for (net.minecraftforge.fml.common.ModContainer c : net.minecraftforge.fml.common.Loader.instance().getModList()) {
            list.add(c::getName);
        }
        return list;
    }
}
