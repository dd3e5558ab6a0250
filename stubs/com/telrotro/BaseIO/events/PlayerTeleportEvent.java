// Replacement of the BaseIO library mod (not the original): posted before a player is teleported by PlayerUtils.
package com.telrotro.BaseIO.events;

import com.telrotro.BaseIO.util.Position;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.Event;

public class PlayerTeleportEvent extends Event {
    public final EntityPlayer player;
    public final Position oldPos;

    public PlayerTeleportEvent(EntityPlayer player, Position oldPos) {
        this.player = player;
        this.oldPos = oldPos;
    }
}
