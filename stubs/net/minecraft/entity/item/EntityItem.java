// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.entity.item;

import net.minecraft.entity.Entity;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityItem extends Entity {
    private ItemStack stack;

    public EntityItem(World world) {
        super(world);
    }

    public EntityItem(World world, double x, double y, double z, ItemStack stack) {
        super(world);
        func_70107_b(x, y, z);
        this.stack = stack;
    }

    public ItemStack func_92059_d() {
        return stack;
    }

    public void func_92058_a(ItemStack stack) {
        this.stack = stack;
    }

    @Override
    public String func_70005_c_() {
        return stack == null ? "item" : "item." + stack.func_77973_b().name;
    }
}
