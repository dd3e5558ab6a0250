/*
 * Implements a chat command that sets the flag field_75102_a in a player's field_71075_bZ object
 * and then calls func_71016_p on the player. The target is the sender when there is no argument,
 * and the named online player otherwise. With zero or one argument the flag is toggled from its
 * current value. A second argument of "on" or "1" sets the flag, and anything else clears it.
 * Running the command requires commands.god, and naming a player also requires
 * commands.god.others.
 */
package com.telrotro.CoreIO.commands.etc;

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

import org.jetbrains.annotations.NotNull;

public class God extends SimpleCommand {
    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.god.usage";
    }

    @Override
    public List<String> commandNames() {
        // All three names run this same command.
        return Arrays.asList("god", "godmode", "tgm");
    }

    @SuppressWarnings("Duplicates")
    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        EntityPlayerMP player;
        boolean godMode;
        // This check runs before the switch, so a sender without the others permission gets no
        // player lookup and no usage text.
        if (args.length > 0 && !Permissions.hasPermission(sender, "commands.god.others")) {
            MessageUtils.messageToSender(sender, "commands.god.other.noperm");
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
                godMode = !player.field_71075_bZ.field_75102_a;
                break;

            case 1:
                player = PlayerUtils.getPlayer(args[0]);
                if (player == null) {
                    MessageUtils.messageToSender(sender, "commands.playernotfound", args[0]);
                    return;
                }
                godMode = !player.field_71075_bZ.field_75102_a;
                break;

            default:
                player = PlayerUtils.getPlayer(args[0]);
                if (player == null) {
                    MessageUtils.messageToSender(sender, "commands.playernotfound", args[0]);
                    return;
                }
                // The match ignores case only for "on"; "1" must match exactly, and extra
                // arguments are ignored.
                godMode = args[1].toLowerCase().equals("on") || args[1].equals("1");
                System.out.println(args[1].toLowerCase().equals("on"));
        }
        // This command writes nothing to PlayerIO storage, so the value is held only on the player
        // object.
        player.field_71075_bZ.field_75102_a = godMode;
        player.func_71016_p();
        MessageUtils.messageToSender(sender, args.length > 0 ? "commands.god.sucess.other" : "commands.god.sucess", MessageUtils.getTranslation(sender, godMode ? "enabled" : "disabled"), args.length == 0 ? null : args[0]);
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        return Permissions.hasPermission(sender, "commands.god");
    }

    @Override
    protected String tabCompletions() { return "%p on|off"; }
}
