// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.inventory;

import java.util.List;

import net.minecraft.item.ItemStack;

public interface IContainerListener {
    void func_71110_a(Container container, List<ItemStack> items);
}
