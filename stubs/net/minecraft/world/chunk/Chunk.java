// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.world.chunk;

import net.minecraft.util.math.ChunkPos;
import net.minecraft.world.World;

public class Chunk {
    private final World world;
    public final int field_76635_g;
    public final int field_76647_h;

    public Chunk(World world, int x, int z) {
        this.world = world;
        this.field_76635_g = x;
        this.field_76647_h = z;
    }

    public World func_177412_p() {
        return world;
    }

    public ChunkPos func_76632_l() {
        return new ChunkPos(field_76635_g, field_76647_h);
    }

    /**
     * Equal by world and coordinates here, where the real Chunk compares by identity.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Chunk c && c.world == world && c.field_76635_g == field_76635_g
                && c.field_76647_h == field_76647_h;
    }

    @Override
    public int hashCode() {
        return (System.identityHashCode(world) * 31 + field_76635_g) * 31 + field_76647_h;
    }

    @Override
    public String toString() {
        return "Chunk[" + field_76635_g + ", " + field_76647_h + "]";
    }
}
