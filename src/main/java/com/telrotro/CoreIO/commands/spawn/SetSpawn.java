/*
 * Records the sender's current position as the spawn for a group, defaulting to the sender's most
 * relevant permission group. The position goes into the shared Spawn.spawn map, then Spawn.save
 * writes the whole map and a message confirms the saved position and group.
 */
package com.telrotro.CoreIO.commands.spawn;

import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.Position;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

public class SetSpawn extends SimpleCommand {
    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.setspawn.usage";
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        if (args.length == 0) {
            // With no argument, the group name comes from the sender's permissions.
            args = new String[]{Permissions.getMostRelevantGroup(sender)};
        }
        // Keys are lowercased, matching Spawn.run, so "Admin" and "admin" share one entry, and any
        // earlier entry is overwritten.
        Spawn.spawn.put(args[0].toLowerCase(), new Position(sender));
        // Saving right after every change keeps the file in step with the map.
        Spawn.save();
        MessageUtils.messageToSender(sender, "commands.setspawn.done", Spawn.spawn.get(args[0].toLowerCase()).toString(), args[0].toLowerCase());
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        return Permissions.hasPermission(sender, "commands.setspawn");
    }

    @Override
    protected String tabCompletions() {
        return null;
    }

    @Override
    public List<String> commandNames() {
        return Collections.singletonList("setspawn");
    }
}
