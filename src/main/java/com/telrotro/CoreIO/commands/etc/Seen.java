/*
 * Reports when a player was last seen, using the per-player storage returned by PlayerIO. If the
 * player is online, it shows the time since lastLoginMillis together with the value of
 * func_71114_r. Otherwise it shows the time since lastLogoutMillis and the stored logout position.
 * A name with neither an online player nor a storage record gets the not-found message.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.PlayerUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.BaseIO.util.Time;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.CoreIOStorage;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

public class Seen extends SimpleCommand {

    @Override
    protected String tabCompletions() {
        return "%p";
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        return Permissions.hasPermission(sender, "commands.seen");
    }

    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.seen.usage";
    }

    @Override
    public List<String> commandNames() {

        return Collections.singletonList("seen");
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        if (args.length == 0) {
            MessageUtils.messageToSender(sender, commandUsage(sender));
            return;
        }
        // The online lookup comes first, and stored data is consulted only when it returns null.
        EntityPlayerMP player = PlayerUtils.getPlayer(args[0]);
        // Online
        if (player != null) {
            // Elapsed time is now minus lastLoginMillis. The cast requires that the storage of an
            // online player is a CoreIOStorage.
            MessageUtils.messageToSender(sender, "commands.seen.onlinemsg", args[0],
                    Time.formatTimeSpan(sender, System.currentTimeMillis()
                            - ((CoreIOStorage) PlayerIO.get(player)).lastLoginMillis),
                    player.func_71114_r());
            // Offline
        } else {
            // A null result means no record exists under that name, so the code falls through to
            // the not-found message.
            CoreIOStorage storage = PlayerIO.get(args[0]);
            if (storage != null) {
                MessageUtils.messageToSender(sender, "commands.seen.offlinemsg", args[0],
                        Time.formatTimeSpan(sender, System.currentTimeMillis() - storage.lastLogoutMillis),
                        storage.logoutPos.toString());
                // Returning here keeps the not-found message from following the offline report.
                return;
            }
            MessageUtils.messageToSender(sender, "commands.playernotfound", args[0]);
        }
    }
}
