// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.item;

import com.google.gson.annotations.SerializedName;

public class ItemStack {
    private Item item;
    @SerializedName("count")
    public int field_77994_a;

    private ItemStack() {
    }

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int size) {
        this.item = item;
        this.field_77994_a = size;
    }

    public Item func_77973_b() {
        return item;
    }

    public int func_77976_d() {
        return item.func_77639_j();
    }

    public ItemStack func_77946_l() {
        return new ItemStack(item, field_77994_a);
    }

    public ItemStack func_77979_a(int amount) {
        int n = Math.min(amount, field_77994_a);
        field_77994_a -= n;
        return new ItemStack(item, n);
    }

    public boolean func_77969_a(ItemStack other) {
        return other != null && item.equals(other.item);
    }

    @Override
    public String toString() {
        return field_77994_a + " x " + item.name;
    }
}
