// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.server.management;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.GameType;
import net.minecraft.world.World;

public class PlayerInteractionManager {
    public World field_73092_a;
    public EntityPlayerMP field_73090_b;
    /**
     * Starts at SURVIVAL; the real one starts NOT_SET.
     */
    private GameType field_73091_c = GameType.SURVIVAL;

    public PlayerInteractionManager(World world) {
        this.field_73092_a = world;
    }

    public GameType func_73081_b() {
        return field_73091_c;
    }

    public void func_73076_a(GameType type) {
        field_73091_c = type;
    }
}
