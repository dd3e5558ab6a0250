// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class ContainerWorkbench extends Container {
    public final InventoryBasic field_75162_e = new InventoryBasic("container.crafting", false, 9);
    private final World field_75161_g;
    private final BlockPos field_178145_h;

    public ContainerWorkbench(InventoryPlayer playerInventory, World world, BlockPos pos) {
        super(playerInventory);
        inventories.add(0, field_75162_e);
        this.field_75161_g = world;
        this.field_178145_h = pos;
    }

    public ContainerWorkbench(InventoryPlayer playerInventory, World world, int x, int y, int z) {
        this(playerInventory, world, new BlockPos(x, y, z));
    }

    public World getWorld() {
        return field_75161_g;
    }

    @Override
    public boolean func_75145_c(EntityPlayer player) {
        double dx = player.field_70165_t - (field_178145_h.func_177958_n() + 0.5);
        double dy = player.field_70163_u - (field_178145_h.func_177956_o() + 0.5);
        double dz = player.field_70161_v - (field_178145_h.func_177952_p() + 0.5);
        return dx * dx + dy * dy + dz * dz <= 64.0;
    }

    @Override
    public void func_75134_a(EntityPlayer player) {
        for (int i = 0; i < 9; i++) {
            ItemStack s = field_75162_e.func_70304_b(i);
            if (s != null)
                player.field_71071_by.func_70441_a(s);
        }
    }
}
