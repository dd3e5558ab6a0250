/*
 * Makes a named online player send a chat line or run a command as themselves. A second argument
 * starting with "c:" sends the rest of that argument as a chat packet through the player's
 * field_71135_a. Otherwise the command name must match one of the commands returned by
 * func_71557_a for that player. The remaining arguments are then appended and executed through
 * func_71556_a. Players holding commands.sudo.exempt cannot be targeted.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.PlayerUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.BaseIO.util.Utils;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.client.CPacketChatMessage;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.jetbrains.annotations.NotNull;

public class Sudo extends SimpleCommand {

    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.sudo.usage";
    }

    @Override
    public List<String> commandNames() {
        return Collections.singletonList("sudo");
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        // At least a player name and either a command name or "c:" text are required.
        if(args.length < 2) {
            MessageUtils.messageToSender(sender, commandUsage(sender));
            return;
        }

        EntityPlayerMP victim = PlayerUtils.getPlayer(args[0]);
        if(victim == null) {
            MessageUtils.messageToSender(sender, "commands.playernotfound", args[0]);
            return;
        }

        if(Permissions.hasPermission(victim, "commands.sudo.exempt")) {
            MessageUtils.messageToSender(sender, "commands.sudo.exempted", args[0]);
            return;
        }

        if(args[1].startsWith("c:")) {
            // Only the text of args[1] after "c:" is sent, so "c:hello" sends "hello" and any
            // later arguments are ignored.
            victim.field_71135_a.func_147354_a(new CPacketChatMessage(args[1].substring(2)));
            return;
        }

        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();

        // Check that the command exists and is available to the victim
        boolean found = false;
        String cmd = args[1];
        for(ICommand command: server.func_71187_D().func_71557_a(victim)) {
            // An exact, case-sensitive string match against func_71517_b of each command available
            // to the target.
            if(command.func_71517_b().equals(cmd)) {
                found = true;
                break;
            }
        }

        if(!found) {
            MessageUtils.messageToSender(sender, "commands.sudo.cmdnotfound", cmd);
            return;
        }

        StringBuilder builder = new StringBuilder();
        // Each remaining argument is followed by a space, so "tp" with "a b" runs the line "tp a b
        // " with a trailing space.
        for(int i = 2; i < args.length; i++) {
            builder.append(args[i]).append(" ");
        }

        try {
            server.func_71187_D().func_71556_a(victim, cmd + " " + builder.toString());
            MessageUtils.messageToSender(sender, "commands.sudo.sucess");
        } catch(Exception e) {
            // Any exception thrown during execution is reduced to a failure message for the
            // sender.
            MessageUtils.messageToSender(sender, "commands.sudo.failed");
        }
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        return Permissions.hasPermission(sender, "commands.sudo");
    }

    @Override
    protected String tabCompletions() {
        return "%p";
    }

    @Override
    protected @NotNull Map<String, String[]> getOptions() {

        return Utils.mapKeys(new String[]{ "redirectChat" });
    }

}
