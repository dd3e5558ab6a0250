/*
 * Switches a player to GameType.SURVIVAL under the names "survival" and "gms". With no argument a
 * player sender changes its own mode and the console gets the usage key. With a name the sender
 * needs "commands.gamemode.others", and the named online player is changed. func_184882_a requires
 * "commands.gamemode" before the command can run at all.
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

public class Survival extends SimpleCommand {

    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.survival.usage";
    }

    @Override
    public List<String> commandNames() {
        return Arrays.asList("survival", "gms");
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        // Any first argument selects another player as the target; arguments after it are ignored.
        if (args.length > 0) {
            if (!Permissions.hasPermission(sender, "commands.gamemode.others")) {
                MessageUtils.messageToSender(sender, "commands.gamemode.noperm");
                return;
            }

            // A null result is reported as player not found, with the typed name included.
            EntityPlayerMP player = PlayerUtils.getPlayer(args[0]);
            if (player != null)
                player.func_71033_a(GameType.SURVIVAL);
            else
                MessageUtils.messageToSender(sender, "commands.playernotfound", args[0]);
        } else if (CommandSenderUtils.isConsole(sender))
            MessageUtils.messageToSender(sender, commandUsage(sender));
        else
            ((EntityPlayerMP)sender).func_71033_a(GameType.SURVIVAL);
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
