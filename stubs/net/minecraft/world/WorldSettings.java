// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.world;

public final class WorldSettings {
    private WorldSettings() {
    }

    public enum GameType {
        NOT_SET(-1, ""), SURVIVAL(0, "survival"), CREATIVE(1, "creative"), ADVENTURE(2, "adventure"),
        SPECTATOR(3, "spectator");

        private final int id;
        private final String name;

        GameType(int id, String name) {
            this.id = id;
            this.name = name;
        }

        public int func_77148_a() {
            return id;
        }

        public String func_77149_b() {
            return name;
        }

        /** By id; SURVIVAL for an unknown id. */
        public static GameType func_77146_a(int id) {
            for (GameType type : values())
                if (type.id == id) return type;
            return SURVIVAL;
        }
    }
}
