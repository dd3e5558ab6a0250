// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.world;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class GameRules {
    private final Map<String, String> rules = new ConcurrentHashMap<>();

    public GameRules() {
        // The real GameRules starts with every vanilla rule set.
        rules.put("doDaylightCycle", "true");
    }

    public boolean func_82766_b(String name) {
        return Boolean.parseBoolean(rules.get(name));
    }

    public String func_82756_a(String name) {
        return rules.getOrDefault(name, "");
    }

    public void func_82764_b(String name, String value) {
        rules.put(name, value);
    }

    public boolean func_82765_e(String name) {
        return rules.containsKey(name);
    }
}
