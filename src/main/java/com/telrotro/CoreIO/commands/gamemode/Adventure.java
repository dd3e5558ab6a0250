/*
 * Implements the adventure game-mode command under the names "adventure" and "gma". A player who
 * runs it with no argument is switched to GameType.ADVENTURE, while the console only gets the
 * usage key. With a player name as the first argument, the sender must also hold
 * "commands.gamemode.others", and then the named online player is switched. func_184882_a gates
 * all use behind "commands.gamemode", and "%p" is the tab-completion pattern handed to
 * SimpleCommand.
 */
package com.telrotro.CoreIO.commands.gamemode;

import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.PlayerUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.GameType;

import org.jetbrains.annotations.NotNull;

public class Adventure extends SimpleCommand {

    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.adventure.usage";
    }

    @Override
    public List<String> commandNames() {
        return Arrays.asList("adventure", "gma");
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        // Any first argument is taken as the target player's name; further arguments are ignored.
        if (args.length > 0) {
            if (!Permissions.hasPermission(sender, "commands.gamemode.others")) {
                MessageUtils.messageToSender(sender, "commands.gamemode.other.noperm");
                return;
            }

            // A null result is treated as no matching online player, and the typed name is echoed
            // in the not-found message.
            EntityPlayerMP player = PlayerUtils.getPlayer(args[0]);
            if (player != null)
                player.func_71033_a(GameType.ADVENTURE);
            else
                MessageUtils.messageToSender(sender, "commands.playernotfound", args[0]);
        } else if (CommandSenderUtils.isConsole(sender))
            MessageUtils.messageToSender(sender, commandUsage(sender));
        else
            ((EntityPlayerMP)sender).func_71033_a(GameType.ADVENTURE);
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        return Permissions.hasPermission(sender, "commands.gamemode");
    }

    @Override
    protected String tabCompletions() {
        return "%p";
    }
}
