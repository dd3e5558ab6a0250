// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.util;

public class ChunkCoordinates implements Comparable<ChunkCoordinates> {
    public int field_71574_a;
    public int field_71572_b;
    public int field_71573_c;

    public ChunkCoordinates() {
    }

    public ChunkCoordinates(int x, int y, int z) {
        this.field_71574_a = x;
        this.field_71572_b = y;
        this.field_71573_c = z;
    }

    @Override
    public int compareTo(ChunkCoordinates o) {
        if (field_71572_b != o.field_71572_b) return Integer.compare(field_71572_b, o.field_71572_b);
        if (field_71573_c != o.field_71573_c) return Integer.compare(field_71573_c, o.field_71573_c);
        return Integer.compare(field_71574_a, o.field_71574_a);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ChunkCoordinates c && c.field_71574_a == field_71574_a
                && c.field_71572_b == field_71572_b && c.field_71573_c == field_71573_c;
    }

    @Override
    public int hashCode() {
        return (field_71572_b + field_71573_c * 31) * 31 + field_71574_a;
    }

    @Override
    public String toString() {
        return "ChunkCoordinates{x=" + field_71574_a + ", y=" + field_71572_b + ", z=" + field_71573_c + "}";
    }
}
