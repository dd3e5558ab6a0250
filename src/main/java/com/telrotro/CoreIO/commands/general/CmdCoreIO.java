/*
 * Handles the /coreio command and its aliases by dispatching on the first argument: no argument or
 * info prints fixed info lines, reload reruns Config.setupConfig for ops, and cmds lists every
 * command in CoreIO.commands. Matching is exact and case-sensitive, and an unknown first argument
 * falls through the switch without any reply.
 */
package com.telrotro.CoreIO.commands.general;

import com.telrotro.CoreIO.Config;
import com.telrotro.CoreIO.CoreIO;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.MessageUtils;
import com.telrotro.CoreIO.util.PlayerUtils;

import com.telrotro.BaseIO.util.SimpleCommand;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;

public class CmdCoreIO extends SimpleCommand {

    @Override
    public List<String> commandNames() {
        return Arrays.asList("coreio", "cio", "coreIO", "core");
    }

    @Override
    public String commandUsage(ICommandSender sender) {
        return "Usage: /coreio <info|reload|cmds>";
    }

    @Override
    public void run(ICommandSender sender, String[] argString, Map<String, String[]> options) {
        if (argString.length == 0) {
            info(sender);
            return;
        }

        switch (argString[0]) {
            case "info" :
                info(sender);
                break;
            case "reload" :
                reload(sender);
                break;
            case "cmds" :
                cmds(sender);
                break;
        }

    }

    private void cmds(ICommandSender sender) {
        for (ICommand cmd : CoreIO.commands) {
            String usage = cmd.func_71518_a(sender);
            // Commands whose func_71518_a returns null are listed by their func_71517_b name
            // instead, so every entry still yields a line.
            MessageUtils.messageToSender(sender, usage == null ? cmd.func_71517_b() : usage);
        }
    }

    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        // CoreIO.coreio gates every subcommand; reload adds its own op check on top of it.
        return Permissions.hasPermission(sender, "CoreIO.coreio");
    }

    @Override
    protected String tabCompletions() {
        return "info|reload";
    }

    private void reload(ICommandSender sender) {
        // Non-ops get no reply at all; the config is reloaded only after this check, and then a
        // confirmation key is sent.
        if (!PlayerUtils.isPlayerOp(sender)) return;
        Config.setupConfig();
        MessageUtils.messageToSender(sender, "commands.coreio.reload.sucess");
    }

    private void info(ICommandSender sender) {
        MessageUtils.messageToSender(sender, "\u00a7aVersion: \u00a760.5.1.2");
        MessageUtils.messageToSender(sender, "\u00a7aAuthor:  \u00a76ExampleDev, SampleDev");
        MessageUtils.messageToSender(sender, "\u00a7aWebsite: \u00a76http://mod-site.example");
    }
}
