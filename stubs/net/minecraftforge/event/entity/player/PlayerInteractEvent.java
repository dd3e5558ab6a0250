// Stand-in for the Forge PlayerInteractEvent (not the real class): only the entity interaction.
package net.minecraftforge.event.entity.player;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PlayerInteractEvent extends Event {
    private final EntityPlayer player;

    public PlayerInteractEvent(EntityPlayer player) {
        this.player = player;
    }

    public EntityPlayer getEntityPlayer() {
        return player;
    }

    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;

        /**
         * No hand argument, unlike Forge's, which records it.
         */
        public EntityInteract(EntityPlayer player, Entity target) {
            super(player);
            this.target = target;
        }

        public Entity getTarget() {
            return target;
        }
    }
}
