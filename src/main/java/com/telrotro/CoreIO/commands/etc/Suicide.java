/*
 * Lets a player kill themselves by setting their health to 0 through func_70606_j. It refuses when
 * field_75102_a is set on the player, unless the "force" or "f" option is given. The permission
 * check admits only player senders.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.BaseIO.util.Utils;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

public class Suicide extends SimpleCommand {

    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.suicide.usage";
    }

    @Override
    public List<String> commandNames() {
        return Collections.singletonList("suicide");
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        // The cast assumes a player; any other sender is already refused by the permission check below.
        if (!options.containsKey("force") && !options.containsKey("f") && ((EntityPlayerMP) sender).field_71075_bZ.field_75102_a) { // Checks for invulnerability
            // The refusal happens before anything on the player has changed.
            MessageUtils.messageToSender(sender, "commands.suicide.ingod");
            return;
        }

        ((EntityPlayerMP) sender).func_70606_j(0);
        // This runs after health has been set to 0, so the message goes to the now-dead player.
        MessageUtils.messageToSender(sender, "commands.suicide.success");
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        // The isPlayer test comes first, so Permissions is consulted only for players.
        return CommandSenderUtils.isPlayer(sender) && Permissions.hasPermission(sender, "commands.suicide");
    }

    @Override
    protected String tabCompletions() {
        return null;
    }

    @Override
    protected @NotNull Map<String, String[]> getOptions() {

        // "f" is the short form of "force".
        return Utils.mapKeys(new String[]{ "force", "f" });
    }
}
