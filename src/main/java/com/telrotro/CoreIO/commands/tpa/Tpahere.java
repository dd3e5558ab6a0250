/*
 * Asks a named player to come to the sender. It stores a Tpaccept entry under the target's UUID
 * with the roles reversed from Tpa: the target is the player moved on acceptance, and the sender
 * is the destination. Messages and lookup failures are handled as in Tpa, and the same
 * commands.tpa node applies.
 */
package com.telrotro.CoreIO.commands.tpa;

import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.PlayerUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

public class Tpahere extends SimpleCommand {
    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.tpahere.usage";
    }

    @Override
    public List<String> commandNames() {
        return Collections.singletonList("tpahere");
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        // Without a name, only the usage key is sent back.
        if (args.length == 0) {
            MessageUtils.messageToSender(sender, commandUsage(sender));
            return;
        }

        EntityPlayer player = PlayerUtils.getPlayer(args[0]);

        // A name that PlayerUtils cannot find stops the command before any request is stored.
        if (player == null) {
            MessageUtils.messageToSender(sender, "commands.playernotfound", args[0]);
            return;
        }

        MessageUtils.messageToSender(player, "commands.tpahere.request", sender.func_70005_c_());
        // The target is passed as from and the sender as to. Tpaccept moves the from player to the
        // to player's position, so here the target moves.
        Tpaccept.addRequest(player, (EntityPlayer)sender, player.func_110124_au());
        MessageUtils.messageToSender(sender, "commands.tpa.sent", player.func_145748_c_());
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        // The EntityPlayer cast in run relies on this isPlayer check.
        return CommandSenderUtils.isPlayer(sender) && Permissions.hasPermission(sender, "commands.tpa");
    }

    @Override
    protected String tabCompletions() {
        return "%p";
    }
}
