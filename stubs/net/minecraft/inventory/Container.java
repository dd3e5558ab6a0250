// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;

public class Container {
    public int field_75152_c;
    protected final List<IInventory> inventories = new ArrayList<>();
    protected final List<IContainerListener> field_75149_d = new ArrayList<>();

    public Container(IInventory... inventories) {
        for (IInventory inv : inventories)
            this.inventories.add(inv);
    }

    public List<ItemStack> func_75138_a() {
        List<ItemStack> out = new ArrayList<>();
        for (IInventory inv : inventories)
            for (int i = 0; i < inv.func_70302_i_(); i++)
                out.add(inv.func_70301_a(i));
        return out;
    }

    /** Stand-in (the console's put): a slot number counts through the inventories in order. */
    public void putStack(int slot, ItemStack stack) {
        for (IInventory inv : inventories) {
            if (slot < inv.func_70302_i_()) {
                inv.func_70299_a(slot, stack);
                return;
            }
            slot -= inv.func_70302_i_();
        }
    }

    public void func_75132_a(IContainerListener listener) {
        if (!field_75149_d.contains(listener)) {
            field_75149_d.add(listener);
            listener.func_71110_a(this, func_75138_a());
        }
    }

    public boolean func_75145_c(EntityPlayer player) {
        return true;
    }

    public void func_75134_a(EntityPlayer player) {
    }
}
