// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.world;

import net.minecraft.server.MinecraftServer;

public class WorldServer extends World {
    private final MinecraftServer server;
    private final PlayerChunkMap playerChunkMap = new PlayerChunkMap(this);

    public WorldServer(MinecraftServer server, int dimension, String name) {
        super(dimension, name);
        this.server = server;
    }

    public MinecraftServer func_73046_m() {
        return server;
    }

    public PlayerChunkMap func_184164_w() {
        return playerChunkMap;
    }
}
