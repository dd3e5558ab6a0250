// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.util;

public class MovingObjectPosition {
    public enum MovingObjectType { MISS, BLOCK, ENTITY }

    public MovingObjectType field_72313_a;
    public int field_72311_b;
    public int field_72312_c;
    public int field_72309_d;
    public Vec3 field_72307_f;

    /**
     * Takes no hit side, unlike the real constructor.
     */
    public MovingObjectPosition(int x, int y, int z, Vec3 hitVec) {
        this.field_72313_a = MovingObjectType.BLOCK;
        this.field_72311_b = x;
        this.field_72312_c = y;
        this.field_72309_d = z;
        this.field_72307_f = hitVec;
    }

    @Override
    public String toString() {
        return "HitResult{type=" + field_72313_a + ", x=" + field_72311_b + ", y=" + field_72312_c + ", z="
                + field_72309_d + ", hitVec=" + field_72307_f + "}";
    }
}
