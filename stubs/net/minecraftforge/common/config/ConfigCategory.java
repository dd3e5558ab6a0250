// Stand-in for Forge's ConfigCategory (not the real class): the properties of one config category, by name.
package net.minecraftforge.common.config;

import java.util.TreeMap;

public class ConfigCategory extends TreeMap<String, Property> {
    private final String name;

    public ConfigCategory(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
