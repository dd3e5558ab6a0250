/*
 * Switches a player to GameType.CREATIVE under the names "creative" and "gmc", using the same flow
 * as the other single-mode commands. With no argument a player sender changes its own mode and the
 * console gets the usage key. With a name the sender also needs "commands.gamemode.others", and
 * the named online player is changed. Base access requires "commands.gamemode".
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

public class Creative extends SimpleCommand {

    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.creative.usage";
    }

    @Override
    public List<String> commandNames() {
        return Arrays.asList("creative", "gmc");
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        // Only args[0] is read as a target name; extra arguments are ignored.
        if (args.length > 0) {
            if (!Permissions.hasPermission(sender, "commands.gamemode.others")) {
                MessageUtils.messageToSender(sender, "commands.gamemode.noperm");
                return;
            }

            // A null lookup is reported as player not found, with the typed name as the message
            // argument.
            EntityPlayerMP player = PlayerUtils.getPlayer(args[0]);
            if (player != null)
                player.func_71033_a(GameType.CREATIVE);
            else
                MessageUtils.messageToSender(sender, "commands.playernotfound", args[0]);
        } else if (CommandSenderUtils.isConsole(sender))
            MessageUtils.messageToSender(sender, commandUsage(sender));
        else
            ((EntityPlayerMP)sender).func_71033_a(GameType.CREATIVE);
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
