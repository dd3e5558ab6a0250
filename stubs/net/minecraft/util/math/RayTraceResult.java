// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.util.math;

public class RayTraceResult {
    public enum Type { MISS, BLOCK, ENTITY }

    public Type field_72313_a;
    public Vec3d field_72307_f;
    private final BlockPos blockPos;

    public RayTraceResult(Type type, Vec3d hitVec, BlockPos blockPos) {
        this.field_72313_a = type;
        this.field_72307_f = hitVec;
        this.blockPos = blockPos;
    }

    public BlockPos func_178782_a() {
        return blockPos;
    }

    @Override
    public String toString() {
        return "HitResult{type=" + field_72313_a + ", blockpos=" + blockPos + ", hitVec=" + field_72307_f + "}";
    }
}
