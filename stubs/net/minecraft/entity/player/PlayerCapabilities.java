// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.entity.player;

public class PlayerCapabilities {
    public boolean field_75102_a;
    public boolean field_75100_b;
    public boolean field_75101_c;
    public boolean field_75098_d;
    public boolean field_75099_e = true;
    private float flySpeed = 0.05F;
    private float walkSpeed = 0.1F;

    public float func_75094_b() {
        return flySpeed;
    }

    public float func_75093_a() {
        return walkSpeed;
    }

    public void func_75092_a(float speed) {
        flySpeed = speed;
    }

    public void func_82877_b(float speed) {
        walkSpeed = speed;
    }

    @Override
    public String toString() {
        return "Abilities{disableDamage=" + field_75102_a + ", flying=" + field_75100_b + ", allowFlying=" + field_75101_c
                + ", creative=" + field_75098_d + ", flySpeed=" + flySpeed + ", walkSpeed=" + walkSpeed + "}";
    }
}
