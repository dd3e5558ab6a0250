// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.command.server;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;

public class CommandBroadcast extends CommandBase {
    @Override
    public String func_71517_b() {
        return "say";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/say <message ...>";
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        if (args.length == 0)
            throw new CommandException("commands.generic.usage", func_71518_a(sender));
        String text = func_82360_a(sender, args, 0);
        MinecraftServer.func_71276_C().func_184103_al().func_148539_a(
                new TextComponentTranslation("chat.type.announcement", sender.func_70005_c_(), new TextComponentString(text)));
    }
}
