package com.telrotro.CoreIO.commands.general;

import com.telrotro.CoreIO.Config;
import com.telrotro.CoreIO.CoreIO;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.MessageUtils;
import com.telrotro.CoreIO.util.PlayerUtils;

import java.util.Arrays;
import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;

/**
 * Root command of the mod, reachable as coreio, cio, coreIO or core.
 */
public class CmdCoreIO implements ICommand {

    @Override
    public int compareTo(Object o) {
        return 0;
    }

    @Override
    public String func_71517_b() {
        return "coreio";
    }

    @Override
    public List<String> func_71514_a() {
        return Arrays.asList("cio", "coreIO", "core");
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "Usage: /coreio <info|reload|cmds>";
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] argString) {
        // With no arguments the command behaves like "info".
        if (argString.length == 0) {
            info(sender);
            return;
        }

        // Unknown subcommands fall through the switch and produce no reply.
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

    /**
     * Lists every registered command of the mod, falling back to the bare name when a command has
     * no usage text.
     */
    private void cmds(ICommandSender sender) {
        for (ICommand cmd : CoreIO.commands) {
            String usage = cmd.func_71518_a(sender);
            MessageUtils.messageToSender(sender, usage == null ? cmd.func_71517_b() : usage);
        }
    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        return Permissions.hasSenderPermission(sender, "CoreIO.coreio");
    }

    @Override
    public List<String> func_71516_a(ICommandSender sender, String[] args) {
        // Tab completion offers only info and reload, not cmds.
        return Arrays.asList("info", "reload");
    }

    @Override
    public boolean func_82358_a(String[] args, int index) {
        return false;
    }

    private void reload(ICommandSender sender) {
        // Reload is limited to operators regardless of the coreio permission; non-operators get no
        // message.
        if (!PlayerUtils.isPlayerOp(sender)) return;
        // Config is re-read before the success message, so the message follows the reload.
        Config.setupConfig();
        MessageUtils.messageToSender(sender, "commands.coreio.reload.sucess");
    }

    private void info(ICommandSender sender) {
        MessageUtils.messageToSender(sender, "\u00c2\u00a7aVersion: \u00c2\u00a760.5.1.2");
        MessageUtils.messageToSender(sender, "\u00c2\u00a7aAuthor:  \u00c2\u00a76ExampleDev, SampleDev");
        MessageUtils.messageToSender(sender, "\u00c2\u00a7aWebsite: \u00c2\u00a76http://mod-site.example");
    }
}
