/*
 * Parses a mode word and an optional target player, applies the matching game type and reports the
 * mode's name to the sender. The target is resolved first: the sender itself for one argument, or
 * args[1] with "commands.gamemode.others". Then args[0] is mapped to an id from 0 to 2 or to the
 * toggle marker. Only after that is the mode applied, so a bad mode word after a valid target
 * yields just the usage message. Console senders must name a target, because they cannot be cast
 * to a player.
 */
package com.telrotro.CoreIO.commands.gamemode;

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
import net.minecraft.world.GameType;

import org.jetbrains.annotations.NotNull;

public class Gamemode extends SimpleCommand {

    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.gamemode.usage";
    }

    @Override
    public List<String> commandNames() {
        return Arrays.asList("gamemode", "gm");
    }

    @Override
    @SuppressWarnings("ConstantConditions")
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        // A console with one argument has no implicit target, so it is sent the usage here, before
        // the cast below could fail.
        if (args.length == 0 || (args.length == 1 && CommandSenderUtils.isConsole(sender))) {
            MessageUtils.messageToSender(sender, commandUsage(sender));
            return;
        }

        EntityPlayerMP player;
        // With exactly one argument the sender is the target; the check above ensures it is not
        // the console, which this cast relies on.
        if (args.length == 1)
            player = (EntityPlayerMP) sender;
        else {
            if (!Permissions.hasPermission(sender, "commands.gamemode.others")) {
                MessageUtils.messageToSender(sender, "commands.gamemode.noperm");
                return;
            }
            player = PlayerUtils.getPlayer(args[1]);
            if (player == null) {
                MessageUtils.messageToSender(sender, "commands.playernotfound", args[1]);
                return;
            }
        }

        // -2 marks an unrecognised mode word and -1 marks toggle; both are sentinels outside the
        // real ids 0 to 2.
        int id = -2;
        // Matching is case-sensitive, so "Creative" or "C" falls through to the -2 usage path.
        switch (args[0]){
            case "survival" :
            case "s" :
            case "0" :
                id = 0;
                break;
            case "creative" :
            case "c" :
            case "1" :
                id = 1;
                break;
            case "adventure" :
            case "a" :
            case "2" :
                id = 2;
                break;
            case "toggle" :
            case "t" :
                id = -1;
                break;
        }

        if (id == -2) {
            MessageUtils.messageToSender(sender, commandUsage(sender));
            return;
        }

        // Toggle is resolved to a concrete id here, so the apply and message steps below only ever
        // see 0, 1 or 2.
        if (id == -1) // Toggle
            id = toggle(player);

        player.func_71033_a(GameType.func_77146_a(id));

        // A second argument means another player was targeted, so the success key that carries
        // that player's name is used.
        if (args.length > 1)
            MessageUtils.messageToSender(sender, "commands.gamemode.sucess.other", args[1], GameType.func_77146_a(id).func_77149_b());
        else
            MessageUtils.messageToSender(sender, "commands.gamemode.sucess", GameType.func_77146_a(id).func_77149_b());
    }

    /**
     * Steps from the player's current type id and wraps modulo 3: 0 becomes 1, 1 becomes 2 and 2
     * becomes 0.
     */
    private int toggle(EntityPlayerMP player) {
        return (player.field_71134_c.func_73081_b().func_77148_a() + 1) % 3;
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        return Permissions.hasPermission(sender, "commands.gamemode");
    }

    @Override
    protected String tabCompletions() {
        // Suggests one of the four mode words for the first argument and a player name for the
        // second.
        return "creative|survival|adventure|toggle %p";
    }
}
