// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.util.math;

public final class MathHelper {
    private MathHelper() {
    }

    public static int func_76128_c(double value) {
        return (int) Math.floor(value);
    }
}
