/*
 * Handles the day command. With no argument, it passes 1000 to func_72877_b on the world that the
 * sender's func_130014_f_ returns. With one argument, it resolves that name through WorldUtils and
 * passes the same value to the named world instead. It replies with a message key in every case,
 * and access depends on the commands.time node.
 */
package com.telrotro.CoreIO.commands.time;

import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.BaseIO.util.WorldUtils;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;

import org.jetbrains.annotations.NotNull;

public class Day extends SimpleCommand {
    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.day.usage";
    }

    @Override
    public List<String> commandNames() {
        return Collections.singletonList("day");
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        // Only args[0] is ever read, so any further arguments are silently ignored.
        if (args.length == 0) {
            sender.func_130014_f_().func_72877_b(1000L);
            MessageUtils.messageToSender(sender, "commands.day.success");
        }

        else {
            World world = WorldUtils.getWorld(args[0]);

            // An unknown world name leaves every world unchanged and echoes the argument back in
            // the malformed message.
            if (world == null) {
                MessageUtils.messageToSender(sender, "commands.day.malformed", args[0]);
            }

            else {
                world.func_72877_b(1000L);
                MessageUtils.messageToSender(sender, "commands.day.success.dim", args[0]);
            }
        }
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        // The node is commands.time, not a day-specific one, so whoever may run this may also run
        // the night command.
        return Permissions.hasPermission(sender, "commands.time");
    }

    @Override
    protected String tabCompletions() {
        return "%dim";
    }
}
