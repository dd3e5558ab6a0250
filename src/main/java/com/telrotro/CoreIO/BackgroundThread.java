/*
 * Runs a loop, once per second, on its own thread. The loop counts each online player's idle and
 * online seconds, acts when idle thresholds are reached, copies a value from each player into
 * scoreboard objectives that use the ping criterion, and lifts timed mutes that have expired. The
 * counters live in the CoreIOStorage that PlayerIO returns for each player. CoreIO sets
 * serverRunning before it starts this thread, and clearing that flag ends the loop.
 * Concurrent-modification errors are skipped, and the tenth of any other error stops the loop.
 */
package com.telrotro.CoreIO;

import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.Position;
import com.telrotro.BaseIO.util.Time;
import com.telrotro.CoreIO.commands.etc.MuteGlobal;
import com.telrotro.CoreIO.util.CoreIOStorage;
import com.telrotro.CoreIO.util.Logger;
import com.telrotro.CoreIO.util.ScoreCriterias;

import java.util.ConcurrentModificationException;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.scoreboard.Score;
import net.minecraft.scoreboard.ScoreObjective;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

class BackgroundThread {

    public static final Runnable eachSecond = () -> {
        // Counts every caught error over the whole run and is never reset, so ten errors spread
        // over any length of time end the loop.
        int failures = 0;
        // Captured once so the loop condition can tell when a newer server instance has replaced
        // this one.
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        // A loop left from an earlier start ends once another server has started in its place.
        while (CoreIO.serverRunning && server == FMLCommonHandler.instance().getMinecraftServerInstance()) {
            try {
                for (EntityPlayerMP currUser : server.func_184103_al().func_181057_v()) {
                    // Mettre à jour la node PlayTime et AfkTime pour chaque joueur
                    CoreIOStorage tempStorage = PlayerIO.get(CoreIOStorage.class, currUser.func_110124_au());
                    if (tempStorage == null) {
                        Logger.warn("Had to create new user while the player is logged in. This should not happen!");
                        tempStorage = new CoreIOStorage(System.currentTimeMillis());
                        PlayerIO.insert(tempStorage, currUser.func_110124_au());
                    }
                    Position pos = new Position(currUser);
                    // lastSecondPos only changes when the player moves, so while idle the player
                    // is compared with the spot where they stopped, and small drift that still
                    // counts as roughly equal does not reset the count.
                    if (pos.equalsRough(tempStorage.lastSecondPos)) { // Le joueur n'a pas bougé depuis la dernière seconde.
                        tempStorage.afkSecondsTotal++;
                        // Each threshold check uses equality, so it fires only on the exact second
                        // the counter reaches it. For example, with afkpublicnotify 300 the
                        // broadcast goes out on the 300th idle second. A value of -1 is never
                        // reached, because the counter starts at 0 and only grows.
                        if (tempStorage.afkSecondsTotal == tempStorage.afkpublicnotify) {
                            // Broadcast au serveur que le joueur est AFK
                            MessageUtils.broadcast("afk.public", currUser.func_145748_c_());
                        }
                        // The break stops at the first matching timing, so repeated values in the
                        // list still send only one message.
                        for (int timing : tempStorage.afkprivatenotify) {
                            if (tempStorage.afkSecondsTotal == timing) {
                                // Envoyer au joueur des notifications périodiques, avec la durée de son absence AFK.
                                MessageUtils.messageToSender(currUser, "afk.private", Time.formatTimeSpan(currUser, (tempStorage.afkSecondsTotal * 1000)));
                                break;
                            }
                        }
                        if (tempStorage.afkSecondsTotal == tempStorage.afkkill) {
                            // Tuer le joueur
                            currUser.func_70606_j(0);
                            MessageUtils.messageToSender(currUser, "afk.kill");
                        }
                        if (tempStorage.afkSecondsTotal == tempStorage.afkkick) {
                            // Kicker le joueur
                            currUser.field_71135_a.func_147360_c(MessageUtils.getTranslation(currUser, "afk.kick"));
                        }
                    } else { // Le joueur sort de son statut AFK
                        tempStorage.lastSecondPos = pos;
                        // The return is announced only when the idle count went past the public
                        // threshold. With a threshold of 300, moving after 301 idle seconds is
                        // announced, but moving after exactly 300 is not.
                        if ((tempStorage.afkSecondsTotal > tempStorage.afkpublicnotify) && (tempStorage.afkpublicnotify != -1)) {
                            MessageUtils.broadcast("afk.leave", currUser.func_145748_c_());
                        }
                        tempStorage.afkSecondsTotal = 0;
                        // Only seconds in which the player moved are added to the online time, so
                        // idle seconds never count.
                        tempStorage.onlineSecondsTotal++;
                    }
                    for (ScoreObjective objective : currUser.func_96123_co().func_96520_a(ScoreCriterias.pingCriteria)) {
                        Score score = currUser.func_96123_co().func_96529_a(currUser.func_70005_c_(), objective);
                        score.func_96647_c(currUser.field_71138_i);
                    }
                }
                // Check if there are users to unmute
                MuteGlobal.mutedPlayers.entrySet().stream().filter(entry -> (entry.getValue() > 0) && (entry.getValue() < System.currentTimeMillis())).forEach(entry -> {
                    // Mute values of 0 or below never expire here. Other values are end times in
                    // milliseconds, compared with the current time.
                    Logger.info("Player " + entry.getKey() + " has been unmuted.");
                    MuteGlobal.mutedPlayers.remove(entry.getKey());
                    MuteGlobal.save();
                });
                try {
                    // The sleep is inside the outer try, so a pass that throws skips it and the
                    // next pass starts at once.
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }
            } catch (ConcurrentModificationException ignored) {
            } // la liste des joueurs ou des mutes a changé pendant l'itération ; on réessaie au prochain tour
            catch (Exception e) {
                failures++;
                Logger.error("Background Thread crashed! (" + failures + "/10)", e);
                if (failures == 10) {
                    Logger.error("CANCELLING");
                    // Returning ends the Runnable, so the thread stops and nothing restarts it
                    // until the next server start.
                    return;
                }
            }
        }
    };
}
