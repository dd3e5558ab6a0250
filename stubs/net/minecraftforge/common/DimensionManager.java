// Stand-in for Forge's DimensionManager (not the real class): the dimension id -> world registry.
package net.minecraftforge.common;

import java.io.File;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

public class DimensionManager {
    private static final Map<Integer, WorldServer> worlds = new ConcurrentSkipListMap<>();

    public static void setWorld(int id, WorldServer world) {
        if (world == null) worlds.remove(id);
        else worlds.put(id, world);
    }

    public static WorldServer getWorld(int id) {
        return worlds.get(id);
    }

    public static Integer[] getIDs() {
        return worlds.keySet().toArray(new Integer[0]);
    }

    /**
     * Unlike Forge, ignores the overworld's save handler.
     */
    public static File getCurrentSaveRootDirectory() {
        MinecraftServer server = MinecraftServer.func_71276_C();
        return server == null ? null : new File(server.func_71270_I());
    }
}
