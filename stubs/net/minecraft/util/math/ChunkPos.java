// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.util.math;

public class ChunkPos {
    public final int field_77276_a;
    public final int field_77275_b;

    public ChunkPos(int x, int z) {
        this.field_77276_a = x;
        this.field_77275_b = z;
    }

    public int func_77273_a() {
        return field_77276_a * 16 + 8;
    }

    public int func_77274_b() {
        return field_77275_b * 16 + 8;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChunkPos p && p.field_77276_a == field_77276_a && p.field_77275_b == field_77275_b;
    }

    @Override
    public int hashCode() {
        return 31 * field_77276_a + field_77275_b;
    }

    @Override
    public String toString() {
        return "[" + field_77276_a + ", " + field_77275_b + "]";
    }
}
