/*
 * Keeps per-player records current on the logical server as players log in and out. On login it
 * creates or refreshes the player's PlayerStorage entry, keyed by func_110124_au, makes sure a
 * PlayerPerm entry exists under the display name, and tells operators when an update is available.
 * On logout it writes the time and position onto the same PlayerStorage entry that login
 * maintains.
 */
package com.telrotro.CoreIO.events;

import com.telrotro.CoreIO.CoreIO;
import com.telrotro.CoreIO.util.Logger;
import com.telrotro.CoreIO.permissions.PlayerPerm;
import com.telrotro.CoreIO.util.PlayerStorage;
import com.telrotro.CoreIO.util.Position;
import com.telrotro.CoreIO.util.MessageUtils;
import com.telrotro.CoreIO.util.PlayerUtils;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.PlayerEvent;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumChatFormatting;

// This class contains event code that applies to the logical server
public class FMLCommonBus {

    int tickCounter = 0;

    // Player logs in
    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        EntityPlayer player = event.player;
        if (!PlayerStorage.players.containsKey(player.func_110124_au())) {
            Logger.info("Registered new Player: " + player.getDisplayName());
            new PlayerStorage(player.func_110124_au(), player.getDisplayName(), System.currentTimeMillis());
        } else {
            PlayerStorage p = PlayerStorage.get(player.func_110124_au());
            p.name = player.getDisplayName();
            p.lastLoginMillis = System.currentTimeMillis();
            // A returning player's AFK total starts again from zero at each login.
            p.afkSecondsTotal = 0;
        }
        // Permissions are keyed by display name, not by func_110124_au like storage.
        if (!PlayerPerm.players.containsKey(player.getDisplayName())) {
            new PlayerPerm(player.getDisplayName());
        }
        if(CoreIO.updater.isUpdateAvailable() && PlayerUtils.isPlayerOp(player)) {
            MessageUtils.messageToSender(player,
                    EnumChatFormatting.YELLOW + "An update for CoreIO is available! " +
                            EnumChatFormatting.GREEN + "See: http://goo.gl/bv7Pga");
        }
    }

    // Player logs out
    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        PlayerStorage storage = PlayerStorage.get(event.player.func_110124_au());
        storage.lastLogoutMillis = System.currentTimeMillis();
        // Records where the player stood at the moment of logout.
        storage.logoutPos = new Position(event.player);
    }
}
