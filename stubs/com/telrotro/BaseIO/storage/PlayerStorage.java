// Replacement of the BaseIO library mod (not the original): base class of a mod's per-player data, kept by PlayerIO.
package com.telrotro.BaseIO.storage;

import com.telrotro.BaseIO.util.PlayerUtils;
import java.util.UUID;
import net.minecraft.entity.player.EntityPlayerMP;

public class PlayerStorage {
    transient UUID owner;

    public UUID getOwner() {
        return owner;
    }

    public EntityPlayerMP getPlayer() {
        return PlayerUtils.getPlayer(owner);
    }

    public void onLoadFromDisk() {
    }

    public void onSaveToDisk() {
    }
}
