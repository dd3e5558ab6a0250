/*
 * Owns every pending request in one static table and resolves them. addRequest stores an entry
 * under the acceptor's UUID and starts a timer thread that removes it after a cooldown.
 * closeRequest interrupts that timer and drops the entry, and run takes the caller's entry and
 * teleports its first player to the second. Tpa, Tpahere and Tpaall create entries, and Tpdeny
 * closes them. Both static methods lock the class, which is the same lock the timer takes before
 * it removes an entry. Because of this, an old timer cannot delete an entry that a newer request
 * has replaced.
 */
package com.telrotro.CoreIO.commands.tpa;

import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.PlayerUtils;
import com.telrotro.BaseIO.util.Position;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.CoreIO;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.CoreIOUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

import org.apache.commons.lang3.tuple.Triple;
import org.jetbrains.annotations.NotNull;

public class Tpaccept extends SimpleCommand {
    // keyed by the accepting player's UUID: (player to teleport, destination player, expiry thread);
    // guarded, since the expiry threads remove from it
    private static final Map<UUID, Triple<EntityPlayer, EntityPlayer, Thread>> pending = Collections.synchronizedMap(new HashMap<>());

    /**
     * The old timer is interrupted while the class lock is held, so it either stops sleeping or
     * fails its interrupted check when it later gets the lock. The put below then overwrites the
     * old entry.
     */
    public static synchronized void addRequest(EntityPlayer from, EntityPlayer to, UUID acceptor) {
        if (pending.containsKey(acceptor))
            pending.get(acceptor).getRight().interrupt();

        Thread t = new Thread(() -> {
            try {
                // The cooldown is in seconds and comes from the requesting player's highest
                // commands.tpa.requestcooldown number, defaulting to Long.MAX_VALUE. For example,
                // 30 gives a 30000 ms sleep.
                Thread.sleep((long)(Permissions.getHighestPriorityNumber(from, "commands.tpa.requestcooldown", Long.MAX_VALUE) * 1000));
            } catch (InterruptedException e) {
                return;
            }

            // An interrupt that came after the sleep also means the entry is no longer this one's.
            synchronized (Tpaccept.class) {
                if (Thread.interrupted())
                    return;
                pending.remove(acceptor);
            }

            // The cancel notice is sent outside the lock, and only while CoreIO.serverRunning is
            // set.
            if (CoreIO.serverRunning)
                MessageUtils.messageToSender(PlayerUtils.getPlayer(acceptor), "commands.tpaccept.cancelled");
        });

        // A daemon thread, so a request that never expires does not keep the JVM alive.
        t.setDaemon(true);

        pending.put(acceptor, new Triple<EntityPlayer, EntityPlayer, Thread>() {
            @Override
            public EntityPlayer getLeft() {
                return from;
            }

            @Override
            public EntityPlayer getMiddle() {
                return to;
            }

            @Override
            public Thread getRight() {
                return t;
            }
        });
        // The thread starts after the map entry is put, so even a zero cooldown finds the entry.
        t.start();
    }

    /**
     * Returns without effect when the UUID has no entry. Otherwise the timer is interrupted first,
     * so it neither removes a later entry nor sends a cancel notice.
     */
    public static synchronized void closeRequest(UUID uuid) {
        Triple<EntityPlayer, EntityPlayer, Thread> data = pending.get(uuid);

        if (data == null)
            return;

        data.getRight().interrupt();
        pending.remove(uuid);
    }

    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.tpaccept.usage";
    }

    @Override
    public List<String> commandNames() {
        return Arrays.asList("tpaccept", "tpyes");
    }

    @Override
    public void run(ICommandSender sender, String[] arguments, Map<String, String[]> options) {
        // The EntityPlayerMP cast depends on the permission check refusing the console. The entry
        // is read before closeRequest, so its players stay in hand after removal.
        Triple<EntityPlayer, EntityPlayer, Thread> data = pending.get(((EntityPlayerMP)sender).func_110124_au());

        if (data == null) {
            MessageUtils.messageToSender(sender, "commands.tpaccept.norequest");
            return;
        }

        closeRequest(((EntityPlayerMP)sender).func_110124_au());

        EntityPlayer p1 = data.getLeft();
        EntityPlayer p2 = data.getMiddle();

        // If either player is null, the command stops here even though the entry has already been
        // closed.
        if (p1 == null || p2 == null) {
            MessageUtils.messageToSender(sender, "commands.playernotfound", "null");
            return;
        }

        MessageUtils.messageToSender(p2, "commands.tpaccept.notification", p1.func_145748_c_());

        // The pre and post delays come from the moving player's commands.tpa.predelay and
        // commands.tpa.postdelay numbers, defaulting to 0 and truncated to int. For example, 2.7
        // becomes 2.
        CoreIOUtils.teleportWithDelay(p1, new Position(p2), (int)Permissions.getHighestPriorityNumber(p1, "commands.tpa.predelay", 0.0),
                (int)Permissions.getHighestPriorityNumber(p1, "commands.tpa.postdelay", 0.0), p2.func_70005_c_());
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        return !CommandSenderUtils.isConsole(sender) && Permissions.hasPermission(sender, "commands.tpaccept");
    }

    @Override
    protected String tabCompletions() {
        return null;
    }
}
