// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.network.play.server;

import net.minecraft.entity.Entity;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.network.Packet;

public class SPacketSpawnGlobalEntity implements Packet {
    private final int field_149059_a;
    private final double field_149057_b, field_149058_c, field_149055_d;
    private final int field_149056_e;

    public SPacketSpawnGlobalEntity(Entity entity) {
        this.field_149059_a = entity.func_145782_y();
        this.field_149057_b = entity.field_70165_t;
        this.field_149058_c = entity.field_70163_u;
        this.field_149055_d = entity.field_70161_v;
        this.field_149056_e = entity instanceof EntityLightningBolt ? 1 : 0;
    }

    public int getEntityId() {
        return field_149059_a;
    }

    public int getType() {
        return field_149056_e;
    }

    public double getX() {
        return field_149057_b;
    }

    public double getY() {
        return field_149058_c;
    }

    public double getZ() {
        return field_149055_d;
    }

    @Override
    public String toString() {
        return "SpawnGlobalEntity " + (field_149056_e == 1 ? "lightning" : "entity") + " at " + field_149057_b + ", " + field_149058_c + ", " + field_149055_d;
    }
}
