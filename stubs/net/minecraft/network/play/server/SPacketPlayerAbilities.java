// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.network.play.server;

import net.minecraft.entity.player.PlayerCapabilities;
import net.minecraft.network.Packet;

public class SPacketPlayerAbilities implements Packet {
    private final boolean invulnerable, flying, allowFlying, creativeMode;
    private final float flySpeed, walkSpeed;

    public SPacketPlayerAbilities(PlayerCapabilities caps) {
        this.invulnerable = caps.field_75102_a;
        this.flying = caps.field_75100_b;
        this.allowFlying = caps.field_75101_c;
        this.creativeMode = caps.field_75098_d;
        this.flySpeed = caps.func_75094_b();
        this.walkSpeed = caps.func_75093_a();
    }

    public boolean isInvulnerable() {
        return invulnerable;
    }

    public boolean isFlying() {
        return flying;
    }

    public boolean isAllowFlying() {
        return allowFlying;
    }

    public boolean isCreativeMode() {
        return creativeMode;
    }

    public float getFlySpeed() {
        return flySpeed;
    }

    public float getWalkSpeed() {
        return walkSpeed;
    }

    @Override
    public String toString() {
        return "Abilities invulnerable=" + invulnerable + " flying=" + flying + " allowFlying=" + allowFlying + " creative=" + creativeMode
                + " flySpeed=" + flySpeed + " walkSpeed=" + walkSpeed;
    }
}
