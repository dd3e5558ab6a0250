/*
 * Handles the night command in the same way as the day command, but passes the fixed value 13000
 * to func_72877_b. With no argument the value goes to the sender's own world; with one argument it
 * goes to the world that WorldUtils finds by that name. The sender gets a success or malformed
 * message key.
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

public class Night extends SimpleCommand {
    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.night.usage";
    }

    @Override
    public List<String> commandNames() {
        return Collections.singletonList("night");
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        // With no arguments the sender's own world is used, so the sender must be in a world for
        // this branch.
        if (args.length == 0) {
            sender.func_130014_f_().func_72877_b(13000L);
            MessageUtils.messageToSender(sender, "commands.night.success");
        }

        else {
            World world = WorldUtils.getWorld(args[0]);

            // A name that WorldUtils cannot resolve changes nothing and returns the raw argument
            // inside the malformed message.
            if (world == null) {
                MessageUtils.messageToSender(sender, "commands.night.malformed", args[0]);
            }

            else {
                world.func_72877_b(13000L);
                MessageUtils.messageToSender(sender, "commands.night.success.dim", args[0]);
            }
        }
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        // This is the same commands.time node the day command checks, so one grant covers both.
        return Permissions.hasPermission(sender, "commands.time");
    }

    @Override
    protected String tabCompletions() {
        return "%dim";
    }
}
