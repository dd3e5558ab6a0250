// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.network.play.server;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.network.Packet;

public class SPacketWindowItems implements Packet {
    private final int field_148914_a;
    private final List<ItemStack> field_148913_b;

    public SPacketWindowItems(int windowId, List<ItemStack> items) {
        this.field_148914_a = windowId;
        this.field_148913_b = new ArrayList<>();
        for (ItemStack s : items)
            field_148913_b.add(s == null ? null : s.func_77946_l());
    }

    public int getWindowId() {
        return field_148914_a;
    }

    public List<ItemStack> getItemStacks() {
        return field_148913_b;
    }

    @Override
    public String toString() {
        List<String> parts = new ArrayList<>();
        for (int i = 0; i < field_148913_b.size(); i++)
            if (field_148913_b.get(i) != null)
                parts.add(i + ": " + field_148913_b.get(i));
        return "WindowItems #" + field_148914_a + " " + parts;
    }
}
