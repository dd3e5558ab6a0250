// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.text.ITextComponent;

public interface IInventory {
    int func_70302_i_();

    ItemStack func_70301_a(int index);

    ItemStack func_70298_a(int index, int count);

    ItemStack func_70304_b(int index);

    void func_70299_a(int index, ItemStack stack);

    default int func_70297_j_() {
        return 64;
    }

    default void func_70296_d() {
    }

    boolean func_70300_a(EntityPlayer player);

    default void func_174889_b(EntityPlayer player) {
    }

    default void func_174886_c(EntityPlayer player) {
    }

    default boolean func_94041_b(int index, ItemStack stack) {
        return true;
    }

    default int func_174887_a_(int id) {
        return 0;
    }

    default void func_174885_b(int id, int value) {
    }

    default int func_174890_g() {
        return 0;
    }

    void func_174888_l();

    String func_70005_c_();

    boolean func_145818_k_();

    ITextComponent func_145748_c_();
}
