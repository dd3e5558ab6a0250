// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.entity.player;

import java.util.Arrays;

import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;

public class InventoryPlayer implements IInventory {
    public ItemStack[] field_70462_a = new ItemStack[36];
    public ItemStack[] field_70460_b = new ItemStack[4];
    public int field_70461_c;
    public EntityPlayer field_70458_d;

    public InventoryPlayer(EntityPlayer player) {
        this.field_70458_d = player;
    }

    public ItemStack func_70448_g() {
        return field_70461_c >= 0 && field_70461_c < 9 ? field_70462_a[field_70461_c] : null;
    }

    public synchronized boolean func_70441_a(ItemStack stack) {
        if (stack == null || stack.field_77994_a <= 0)
            return false;
        for (ItemStack s : field_70462_a) {
            if (s != null && s.func_77969_a(stack) && s.field_77994_a < s.func_77976_d()) {
                int n = Math.min(stack.field_77994_a, s.func_77976_d() - s.field_77994_a);
                s.field_77994_a += n;
                stack.field_77994_a -= n;
                if (stack.field_77994_a == 0)
                    return true;
            }
        }
        for (int i = 0; i < field_70462_a.length && stack.field_77994_a > 0; i++) {
            if (field_70462_a[i] == null) {
                field_70462_a[i] = stack.func_77979_a(Math.min(stack.field_77994_a, stack.func_77976_d()));
            }
        }
        return stack.field_77994_a == 0;
    }

    private ItemStack[] array(int index) {
        return index < field_70462_a.length ? field_70462_a : field_70460_b;
    }

    private int local(int index) {
        return index < field_70462_a.length ? index : index - field_70462_a.length;
    }

    @Override
    public int func_70302_i_() {
        return field_70462_a.length + field_70460_b.length;
    }

    @Override
    public ItemStack func_70301_a(int index) {
        return index >= 0 && index < func_70302_i_() ? array(index)[local(index)] : null;
    }

    @Override
    public synchronized ItemStack func_70298_a(int index, int count) {
        ItemStack s = func_70301_a(index);
        if (s == null)
            return null;
        ItemStack out = s.func_77979_a(count);
        if (s.field_77994_a <= 0)
            array(index)[local(index)] = null;
        return out;
    }

    @Override
    public synchronized ItemStack func_70304_b(int index) {
        ItemStack s = func_70301_a(index);
        if (s != null)
            array(index)[local(index)] = null;
        return s;
    }

    @Override
    public void func_70299_a(int index, ItemStack stack) {
        array(index)[local(index)] = stack;
    }

    @Override
    public boolean func_70300_a(EntityPlayer player) {
        return !field_70458_d.field_70128_L;
    }

    @Override
    public void func_174888_l() {
        Arrays.fill(field_70462_a, null);
        Arrays.fill(field_70460_b, null);
    }

    @Override
    public String func_70005_c_() {
        return "container.inventory";
    }

    @Override
    public boolean func_145818_k_() {
        return false;
    }

    @Override
    public ITextComponent func_145748_c_() {
        return new TextComponentTranslation(func_70005_c_());
    }
}
