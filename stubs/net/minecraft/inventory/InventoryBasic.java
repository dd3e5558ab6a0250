// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.inventory;

import java.util.Arrays;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;

public class InventoryBasic implements IInventory {
    private final String title;
    private final boolean customName;
    private final ItemStack[] items;

    public InventoryBasic(String title, boolean customName, int size) {
        this.title = title;
        this.customName = customName;
        this.items = new ItemStack[size];
    }

    @Override
    public int func_70302_i_() {
        return items.length;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return index >= 0 && index < items.length ? items[index] : null;
    }

    @Override
    public ItemStack func_70298_a(int index, int count) {
        ItemStack s = func_70301_a(index);
        if (s == null)
            return null;
        ItemStack out = s.func_77979_a(count);
        if (s.field_77994_a <= 0)
            items[index] = null;
        func_70296_d();
        return out;
    }

    @Override
    public ItemStack func_70304_b(int index) {
        ItemStack s = func_70301_a(index);
        if (s != null)
            items[index] = null;
        return s;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        items[index] = stack;
        func_70296_d();
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        return true;
    }

    @Override
    public void func_174888_l() {
        Arrays.fill(items, null);
    }

    @Override
    public String func_70005_c_() {
        return title;
    }

    @Override
    public boolean func_145818_k_() {
        return customName;
    }

    @Override
    public ITextComponent func_145748_c_() {
        return customName ? new TextComponentString(title) : new TextComponentTranslation(title);
    }
}
