// Stand-in for the Forge WorldEvent (not the real class): only the world load.
package net.minecraftforge.event.world;

import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Event;

public class WorldEvent extends Event {
    private final World world;

    public WorldEvent(World world) {
        this.world = world;
    }

    public World getWorld() {
        return world;
    }

    public static class Load extends WorldEvent {
        public Load(World world) {
            super(world);
        }
    }
}
