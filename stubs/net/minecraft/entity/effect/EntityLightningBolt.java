// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.entity.effect;

import net.minecraft.entity.Entity;
import net.minecraft.world.World;

public class EntityLightningBolt extends Entity {
    public final boolean effectOnly;

    public EntityLightningBolt(World world, double x, double y, double z) {
        this(world, x, y, z, false);
    }

    public EntityLightningBolt(World world, double x, double y, double z, boolean effectOnly) {
        super(world);
        this.effectOnly = effectOnly;
        func_70012_b(x, y, z, 0.0F, 0.0F);
    }
}
