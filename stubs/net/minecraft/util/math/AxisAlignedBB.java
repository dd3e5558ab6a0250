// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.util.math;

public class AxisAlignedBB {
    public final double field_72340_a;
    public final double field_72338_b;
    public final double field_72339_c;
    public final double field_72336_d;
    public final double field_72337_e;
    public final double field_72334_f;

    public AxisAlignedBB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        this.field_72340_a = Math.min(minX, maxX);
        this.field_72338_b = Math.min(minY, maxY);
        this.field_72339_c = Math.min(minZ, maxZ);
        this.field_72336_d = Math.max(minX, maxX);
        this.field_72337_e = Math.max(minY, maxY);
        this.field_72334_f = Math.max(minZ, maxZ);
    }

    @Override
    public String toString() {
        return "box[" + field_72340_a + ", " + field_72338_b + ", " + field_72339_c + " -> "
                + field_72336_d + ", " + field_72337_e + ", " + field_72334_f + "]";
    }
}
