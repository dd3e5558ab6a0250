/*
 * Implements a chat command that sets two boolean flags in a player's field_71075_bZ object to one
 * value, calls func_71016_p on the player, and records the value as isFlying in that player's
 * CoreIOStorage. With no argument the sender is the target; with one argument the named player is.
 * In both of those cases the new value is the negation of field_75101_c. A second argument sets
 * the value outright. Naming any player requires commands.fly.others, and that check runs before
 * any lookup.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.PlayerUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.CoreIOStorage;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

public class Fly extends SimpleCommand {
    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.fly.usage";
    }

    @Override
    public List<String> commandNames() {
        return Collections.singletonList("fly");
    }

    @SuppressWarnings("Duplicates")
    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        EntityPlayerMP player;
        boolean mode;
        // Any argument counts as naming another player, even the sender's own name, so the others
        // permission gates every call that has arguments.
        if (args.length > 0 && !Permissions.hasPermission(sender, "commands.fly.others")) {
            MessageUtils.messageToSender(sender, "commands.fly.other.noperm");
            return;
        }
        switch (args.length) {
            case 0:
                //Checkcommand for consoles
                if (CommandSenderUtils.isConsole(sender)) {
                    MessageUtils.messageToSender(sender, commandUsage(sender));
                    return;
                }
                player = (EntityPlayerMP) sender;
                mode = !player.field_71075_bZ.field_75101_c;
                break;

            case 1:
                player = PlayerUtils.getPlayer(args[0]);
                if (player == null) {
                    MessageUtils.messageToSender(sender, "commands.playernotfound", args[0]);
                    return;
                }
                mode = !player.field_71075_bZ.field_75101_c;
                break;

            default:
                player = PlayerUtils.getPlayer(args[0]);
                if (player == null) {
                    MessageUtils.messageToSender(sender, "commands.fly.other.notfound", args[0]);
                    return;
                }
                // Only "on" in any case, or exactly "1", enables; anything else, such as "off",
                // "true" or "yes", disables. Arguments past the second are ignored.
                mode = args[1].toLowerCase().equals("on") || args[1].equals("1");
                System.out.println(args[1].toLowerCase().equals("on"));
        }
        // Both flags always get the same value, so turning the mode off clears field_75100_b as
        // well.
        player.field_71075_bZ.field_75100_b = mode;
        player.field_71075_bZ.field_75101_c = mode;
        player.func_71016_p();
        ((CoreIOStorage) PlayerIO.get(player)).isFlying = mode; // saved state
        // With arguments, the ".other" key also receives args[0] as the target name; without
        // arguments, null fills that slot.
        MessageUtils.messageToSender(sender, args.length > 0 ? "commands.fly.sucess.other" : "commands.fly.sucess", MessageUtils.getTranslation(sender, mode ? "enabled" : "disabled"), args.length == 0 ? null : args[0]);
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        return Permissions.hasPermission(sender, "commands.fly");
    }

    @Override
    protected String tabCompletions() { return "%p on|off"; }
}
