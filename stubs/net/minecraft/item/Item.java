// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.item;

import java.util.Objects;

public class Item {
    public String name;
    public int maxStackSize = 64;

    public Item() {
    }

    public Item(String name, int maxStackSize) {
        this.name = name;
        this.maxStackSize = maxStackSize;
    }

    public static Item getByName(String name) {
        String n = name.toLowerCase().trim();
        String full = n.contains(":") ? n : "minecraft:" + n;
        String path = full.substring(full.indexOf(':') + 1);
        int max = 64;
        if (path.equals("ender_pearl") || path.equals("snowball") || path.equals("egg") || path.equals("sign") || path.equals("bucket"))
            max = 16;
        for (String suffix : new String[] {"_sword", "_pickaxe", "_axe", "_shovel", "_hoe", "_helmet", "_chestplate", "_leggings", "_boots"})
            if (path.endsWith(suffix))
                max = 1;
        return new Item(full, max);
    }

    public int func_77639_j() {
        return maxStackSize;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Item i && Objects.equals(name, i.name);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
