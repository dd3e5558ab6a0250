/*
 * Implements a chat command that restores a player. It calls func_70066_B and func_70674_bp,
 * passes the value of func_110138_aP to func_70606_j, and finally calls Feed.feed. With no
 * argument, a player sender heals themselves. With an argument, the named online player is healed
 * if the sender holds commands.heal.others, and both sender and target get a message.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.PlayerUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

public class Heal extends SimpleCommand {
    @Override
    protected String tabCompletions() { return "%p"; }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        return Permissions.hasPermission(sender, "commands.heal");
    }

    @Override
    public List<String> commandNames() {
        return Collections.singletonList("heal");
    }

    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.heal.usage";
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        // With no argument, two separate checks run. A player sender is healed and a console gets
        // the usage text. Any other kind of sender gets no reply at all.
        if (args.length == 0) {
            //Give to self
            if (sender instanceof EntityPlayerMP) {
                EntityPlayerMP player = (EntityPlayerMP) sender;
                healPlayer(player);
                MessageUtils.messageToSender(sender, "commands.heal.done");
            }
            //Command came from console
            if (CommandSenderUtils.isConsole(sender)) {
                MessageUtils.messageToSender(sender, commandUsage(sender));
            }
        }
        else {
            if (!Permissions.hasPermission(sender, "commands.heal.others")) {
                MessageUtils.messageToSender(sender, "commands.heal.other.noperm");
                return;
            }
            // Only args[0] is used; any further arguments are ignored.
            EntityPlayerMP player = PlayerUtils.getPlayer(args[0]);
            if (player != null) {
                healPlayer(player);
                // The sender is told the target's func_145748_c_ component, while the target is
                // told the sender's func_70005_c_ name.
                MessageUtils.messageToSender(sender, "commands.heal.done.other", player.func_145748_c_());
                MessageUtils.messageToSender(player, "commands.heal.done", sender.func_70005_c_());
            }
            else {
                MessageUtils.messageToSender(sender, "commands.playernotfound", args[0]);
            }
        }
    }

    /**
     * Both branches share this helper, so healing yourself and healing another player run the same
     * steps in the same order, ending with Feed.feed.
     */
    private static void healPlayer(EntityPlayerMP player) {
        player.func_70066_B();
        player.func_70674_bp();
        player.func_70606_j(player.func_110138_aP());
        Feed.feed(player);
    }
}
