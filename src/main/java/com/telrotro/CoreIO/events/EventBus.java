/*
 * Forge event handlers for player housekeeping and world rules. Login creates per-player storage
 * on first join and reloads AFK thresholds from permissions, and logout records time and position.
 * Attacks, interactions, teleports and message commands read or write that same storage through
 * PlayerIO. A per-dimension sleeper list, created on world load and updated each world tick,
 * counts sleeping players; when enough are asleep and doDaylightCycle is on, it moves world time
 * up to the next multiple of 24000.
 */
package com.telrotro.CoreIO.events;

import com.telrotro.BaseIO.events.PlayerTeleportEvent;
import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.PlayerUtils;
import com.telrotro.BaseIO.util.Position;
import com.telrotro.CoreIO.Config;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.CoreIOStorage;
import com.telrotro.CoreIO.util.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.minecraft.command.server.CommandMessage;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;
import net.minecraftforge.event.CommandEvent;
import net.minecraftforge.event.entity.player.AttackEntityEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.event.entity.player.PlayerSleepInBedEvent;
import net.minecraftforge.event.world.WorldEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class EventBus {
    /**
     * Players counted as asleep, keyed by dimension ID; worldLoad creates each list and worldTick
     * relies on it being present.
     */
    private final HashMap<Integer, List<EntityPlayer>> sleepingPlayers = new HashMap<>();

    /**
     * Blocks a CommandMessage when its first argument resolves through PlayerUtils.getPlayer to a
     * player whose own mutedPlayers set contains the sender, so each player's mute list filters
     * messages sent to them. The EntityPlayerMP cast relies on the isPlayer check.
     */
    @SubscribeEvent
    public void onCommand(CommandEvent event) {
        if (event.getCommand() instanceof CommandMessage && CommandSenderUtils.isPlayer(event.getSender()) && event.getParameters().length > 0) {
            EntityPlayer player = PlayerUtils.getPlayer(event.getParameters()[0]);
            if (player != null) {
                CoreIOStorage storage = (CoreIOStorage) PlayerIO.get(player);
                if (storage.mutedPlayers.contains(((EntityPlayerMP) event.getSender()).func_110124_au())) {
                    event.setCanceled(true);
                }
            }
        }
    }

    /**
     * First-time players get fresh storage, and each Config.firstLogInCommands entry is formatted
     * with the player's func_70005_c_ value and executed with the server passed as first argument.
     * Storage is then refreshed on every login.
     */
    @SubscribeEvent
    public void onPlayerLogin(PlayerEvent.PlayerLoggedInEvent event) {
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        EntityPlayer player = event.player;
        if (!PlayerIO.exists(player.func_110124_au())) {
            Logger.info("Registered new Player: " + player.func_145748_c_());
            PlayerIO.insert(new CoreIOStorage(System.currentTimeMillis()), player.func_110124_au());
            for (String command : Config.firstLogInCommands) {
                server.func_71187_D().func_71556_a(server, String.format(command, player.func_70005_c_()));
            }
        }
        CoreIOStorage p = (CoreIOStorage) PlayerIO.get(player.func_110124_au());
        assert p != null : "Storage of player " + player.func_145748_c_() + " not found!";
        p.lastLoginMillis = System.currentTimeMillis();
        // AFK thresholds are re-read from permissions each login. -1 is the default when no
        // permission value exists, and afkprotect falls back to the afkpublicnotify value just
        // read.
        p.afkSecondsTotal = 0;
        p.afkkick          = (int) Permissions.getHighestPriorityNumber(player, "CoreIO.afk.kick", -1.0);
        p.afkkill          = (int) Permissions.getHighestPriorityNumber(player, "CoreIO.afk.kill", -1.0);
        p.afkpublicnotify  = (int) Permissions.getHighestPriorityNumber(player, "CoreIO.afk.publicnotify", -1.0);
        p.afkprotect       = (int) Permissions.getHighestPriorityNumber(player, "CoreIO.afk.protect", p.afkpublicnotify);
        String value = Permissions.getHighestPriorityChild(player, "CoreIO.afk.privatenotify");
        if (value == null) {
            p.afkprivatenotify = new int[0];
        } else {
            // The child value is a comma-separated list: "30,60" gives {30, 60}, while "30, 60"
            // fails on the space and, like any bad entry, leaves an empty array.
            try {
                p.afkprivatenotify = Arrays.stream(value.split(",")).mapToInt(Integer::parseInt).toArray();
            }
            catch (Exception e) {
                p.afkprivatenotify = new int[0];
            }
        }
        if (Permissions.hasPermission(player, "commands.motd.onlogin")) {
            server.func_71187_D().func_71556_a(player, "motd");
        }
        // Flight is restored only when both the permission and the stored isFlying flag are set.
        if (Permissions.hasPermission(player, "commands.fly.safelogin") && p.isFlying) {
            player.field_71075_bZ.field_75101_c = true;
            player.field_71075_bZ.field_75100_b = true;
            player.func_71016_p();
        }
    }

    @SubscribeEvent
    public void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        CoreIOStorage storage = ((CoreIOStorage) PlayerIO.get(event.player));
        // Players without storage are skipped rather than failing on logout.
        if (storage == null) {
            return;
        }
        storage.lastLogoutMillis = System.currentTimeMillis();
        storage.logoutPos = new Position(event.player);
    }

    @SubscribeEvent
    public void playerSleep(PlayerSleepInBedEvent event) {
        BlockPos location = event.getPos();
        EntityPlayer player = event.getEntityPlayer();
        // Acts only when player.field_70170_p.field_72995_K is false. With commands.sethome.bed,
        // sleeping sets the spawn to this bed if none is recorded for the current dimension or if
        // the recorded one is elsewhere; sleeping in the same bed sends no message.
        if (!player.field_70170_p.field_72995_K) {
            if (Permissions.hasPermission(player, "commands.sethome.bed")) {
                BlockPos bedPos = player.getBedLocation(player.field_71093_bK);
                if (bedPos == null) {
                    MessageUtils.messageToSender(player, "setspawnbed");
                    player.setSpawnChunk(location, true, player.field_71093_bK);
                }
                else if (!bedPos.equals(location)) {
                    MessageUtils.messageToSender(player, "updatedspawnbed");
                    player.setSpawnChunk(location, true, player.field_71093_bK);
                }
            }
        }
    }

    @SubscribeEvent
    public void worldTick(TickEvent.WorldTickEvent event) {
        if (event.phase == TickEvent.Phase.START) {
            World world = event.world;
            // Sleep tracking runs only in the START phase and only while world.func_72935_r()
            // returns false.
            if (!world.func_72935_r()) {
                List<EntityPlayer> sleepers = sleepingPlayers.get(world.field_73011_w.getDimension());
                // Sleepers who logged out or changed dimension are no longer counted.
                sleepers.retainAll(world.field_73010_i);
                // When world time modulo 24000 equals 12541, the list is emptied and counting
                // starts over.
                if (world.func_72820_D() % 24000L == 12541L) {
                    sleepers.clear();
                }

                for (EntityPlayer p : world.field_73010_i) {
                    boolean sleeping = p.func_71026_bH();

                    // Only players whose state changed since the last tick are handled: a new
                    // sleeper is announced and added, and a player who got up is announced and
                    // removed.
                    if (sleeping == sleepers.contains(p))
                        continue;

                    if (sleeping) {
                        // Percentages use integer division with the new count. The loop body only
                        // runs with at least one player, so the divisor is never zero. Example: 2
                        // counted sleepers and 5 players gives 3 * 100 / 5 = 60.
                        MessageUtils.broadcast("sleeper.join", p.func_145748_c_(), sleepers.size() + 1, world.field_73010_i.size(),
                                MathHelper.func_76128_c((sleepers.size() + 1) * 100 / world.field_73010_i.size()));
                        if (MathHelper.func_76128_c((sleepers.size() + 1) * 100 / world.field_73010_i.size()) >= Config.newdayPercentage)
                        {
                            if (world.func_82736_K().func_82766_b("doDaylightCycle")) {
                                // Rounds up to the next multiple of 24000: time 30000 becomes
                                // 54000, minus 54000 % 24000 = 6000, giving 48000.
                                long time = world.func_72912_H().func_76073_f() + 24000L;
                                world.func_72912_H().func_76068_b(time - time % 24000L);
                            }
                            // Wakes everyone counted, the newly sleeping player too, and empties
                            // the list.
                            sleepers.add(p);
                            for (EntityPlayer player : sleepers)
                                player.func_70999_a(false, true, false);
                            sleepers.clear();

                            MessageUtils.broadcast("sleeper.newday");
                        }
                        else
                            sleepers.add(p);
                    } else {
                        MessageUtils.broadcast("sleeper.leave", p.func_145748_c_(), sleepers.size() - 1, world.field_73010_i.size(),
                                MathHelper.func_76128_c((sleepers.size() - 1) * 100 / world.field_73010_i.size()));
                        sleepers.remove(p);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public void entityInteract(PlayerInteractEvent.EntityInteract event) {
        // When the interacting player's storage has invseeEnabled and the target is another server
        // player, the handler calls func_71007_a with the target's field_71071_by.
        if (event.getTarget() instanceof EntityPlayerMP) {
            if (((CoreIOStorage) PlayerIO.get(event.getEntityPlayer())).invseeEnabled) {
                event.getEntityPlayer().func_71007_a(((EntityPlayerMP) event.getTarget()).field_71071_by);
            }
        }
    }

    @SubscribeEvent
    public void onEntityAttack(AttackEntityEvent event) {
        if (event.getTarget() instanceof EntityPlayer) {
            CoreIOStorage targetStorage = PlayerIO.get(CoreIOStorage.class, event.getTarget().func_110124_au());
            // Checks run in order and the first match cancels the attack: target AFK-protected,
            // target with PvP off, then attacker with PvP off. AFK protection needs afkprotect
            // other than -1 and more AFK seconds than it; with afkprotect 300, protection starts
            // at 301 seconds.
            if (targetStorage.afkSecondsTotal > targetStorage.afkprotect && targetStorage.afkprotect != -1) {
                MessageUtils.messageToSender(event.getEntityPlayer(), "afk.protected");
                event.setCanceled(true);
                return;
            } else if (!targetStorage.pvpEnabled) {
                MessageUtils.messageToSender(event.getEntityPlayer(), "pvp.hedisabled", event.getTarget().func_70005_c_());
                event.setCanceled(true);
                return;
            }
            CoreIOStorage playerStorage = PlayerIO
                    .get(CoreIOStorage.class, event.getEntityPlayer().func_110124_au());
            if (!playerStorage.pvpEnabled) {
                MessageUtils.messageToSender(event.getEntityPlayer(), "pvp.youdisabled");
                event.setCanceled(true);
            }
        }
    }

    @SubscribeEvent
    public void worldLoad(WorldEvent.Load event) {
        // A reload of the same dimension replaces its list with an empty one.
        sleepingPlayers.put(event.getWorld().field_73011_w.getDimension(), new ArrayList<>());
    }

    @SubscribeEvent
    public void playerTeleport(PlayerTeleportEvent event) {
        CoreIOStorage storage = (CoreIOStorage) PlayerIO.get(event.player);
        // Saves the position left behind on each teleport event.
        storage.lastTpPos = event.oldPos;
    }
}
