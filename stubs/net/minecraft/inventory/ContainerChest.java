// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;

public class ContainerChest extends Container {
    private final IInventory field_75155_e;

    public ContainerChest(IInventory playerInventory, IInventory chest, EntityPlayer player) {
        super(chest, playerInventory);
        this.field_75155_e = chest;
        chest.func_174889_b(player);
    }

    public IInventory func_85151_d() {
        return field_75155_e;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        return field_75155_e.func_70300_a(player);
    }

    @Override
    public void func_75134_a(EntityPlayer player) {
        field_75155_e.func_174886_c(player);
    }
}
