// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.world;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.math.MathHelper;

public class PlayerChunkMap {
    /**
     * Fixed here, where the real radius follows the server's view distance.
     */
    private static final int VIEW_DISTANCE = 8;
    private final WorldServer world;

    public PlayerChunkMap(WorldServer world) {
        this.world = world;
    }

    /** True when a player of this world is within 8 chunks of chunk (x, z). */
    public boolean func_152621_a(int x, int z) {
        for (EntityPlayer player : world.field_73010_i) {
            int px = MathHelper.func_76128_c(player.field_70165_t) >> 4;
            int pz = MathHelper.func_76128_c(player.field_70161_v) >> 4;
            if (Math.abs(px - x) <= VIEW_DISTANCE && Math.abs(pz - z) <= VIEW_DISTANCE) return true;
        }
        return false;
    }
}
