/*
 * Sends a request from the sending player to one named player. The target name is resolved through
 * PlayerUtils, both sides get a message, and an entry is stored in Tpaccept's shared pending table
 * under the target's UUID. The sender is stored as the player Tpaccept later hands to
 * teleportWithDelay, and the target is the destination. The target ends the request with Tpaccept
 * or Tpdeny, or it lapses on Tpaccept's timer.
 */
package com.telrotro.CoreIO.commands.tpa;

import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.PlayerUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

public class Tpa extends SimpleCommand {

    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.tpa.usage";
    }

    @Override
    public List<String> commandNames() {
        // Three aliases route to the same handler.
        return Arrays.asList("tpa", "call", "tpask");
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        // Without a target name, the usage key is sent back and nothing is stored.
        if (args.length == 0) {
            MessageUtils.messageToSender(sender, commandUsage(sender));
            return;
        }

        EntityPlayer player = PlayerUtils.getPlayer(args[0]);

        // An unknown name returns before any message reaches a target and before the pending table
        // is touched.
        if (player == null) {
            MessageUtils.messageToSender(sender, "commands.playernotfound", args[0]);
            return;
        }

        MessageUtils.messageToSender(sender, "commands.tpa.sent", player.func_145748_c_());
        MessageUtils.messageToSender(player, "commands.tpa.request", sender.func_70005_c_());
        // Only players pass the permission check, so the sender is an EntityPlayer. The target's
        // UUID is the key, so a new request to the same player replaces the earlier one.
        Tpaccept.addRequest((EntityPlayer)sender, player, player.func_110124_au());
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        // isPlayer is checked before the node, and it is this check that makes the EntityPlayer
        // cast in run hold.
        return CommandSenderUtils.isPlayer(sender) && Permissions.hasPermission(sender, "commands.tpa");
    }

    @Override
    protected String tabCompletions() {
        return "%p";
    }
}
