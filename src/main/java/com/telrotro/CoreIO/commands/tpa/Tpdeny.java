/*
 * Lets a player drop the request stored under their own UUID by calling Tpaccept.closeRequest,
 * which also stops that request's expiry timer. No message is sent to either player.
 */
package com.telrotro.CoreIO.commands.tpa;

import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

public class Tpdeny extends SimpleCommand {
    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.tpdeny.usage";
    }

    @Override
    public List<String> commandNames() {
        return Arrays.asList("tpdeny", "tpno");
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        // The EntityPlayerMP cast depends on the console being refused below. With no pending
        // request, closeRequest returns without effect.
        Tpaccept.closeRequest(((EntityPlayerMP)sender).func_110124_au());
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        // This checks the commands.tpaccept node, so the right to accept and the right to deny are
        // granted together.
        return !CommandSenderUtils.isConsole(sender) && Permissions.hasPermission(sender, "commands.tpaccept");
    }

    @Override
    protected String tabCompletions() {
        return null;
    }
}
