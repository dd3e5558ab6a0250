// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.server.dedicated;

import java.io.File;

import net.minecraft.network.rcon.RConThreadQuery;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.DimensionManager;

public class DedicatedServer extends MinecraftServer {
    private final PropertyManager field_71340_o = new PropertyManager(new File("server.properties"));
    private final RConThreadQuery field_71342_m;

    public DedicatedServer() {
        func_71205_p(field_71340_o.func_73671_a("motd", func_71273_Y()));
        func_147134_at().func_151315_a(new TextComponentString(func_71273_Y()));
        field_71342_m = new RConThreadQuery(func_71273_Y());
        // The worlds are built in the constructor; the real server loads them later, at startup.
        int[] dims = {0, -1, 1};
        String[] names = {"world", "world_nether", "world_the_end"};
        field_71305_c = new WorldServer[dims.length];
        for (int i = 0; i < dims.length; i++) {
            field_71305_c[i] = new WorldServer(this, dims[i], names[i]);
            worldTickTimes.put(dims[i], new long[100]);
            DimensionManager.setWorld(dims[i], field_71305_c[i]);
        }
    }

    public PropertyManager getSettings() {
        return field_71340_o;
    }

    public RConThreadQuery getQuery() {
        return field_71342_m;
    }

    @Override
    public boolean func_71262_S() {
        return true;
    }
}
