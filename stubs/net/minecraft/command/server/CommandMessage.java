// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.command.server;

import java.util.Arrays;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;

public class CommandMessage extends CommandBase {
    @Override
    public String func_71517_b() {
        return "tell";
    }

    @Override
    @SuppressWarnings("rawtypes")
    public List func_71514_a() {
        return Arrays.asList("w", "msg");
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/tell <player> <private message ...>";
    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        return true;
    }

    @Override
    public boolean func_82358_a(String[] args, int index) {
        return index == 0;
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        if (args.length < 2)
            throw new CommandException("commands.generic.usage", func_71518_a(sender));
        EntityPlayerMP target = MinecraftServer.func_71276_C().func_184103_al().func_152612_a(args[0]);
        if (target == null)
            throw new CommandException("commands.generic.player.notFound");
        String text = func_82360_a(sender, args, 1);
        target.func_145747_a(new TextComponentTranslation("commands.message.display.incoming", sender.func_70005_c_(), new TextComponentString(text)));
        sender.func_145747_a(new TextComponentTranslation("commands.message.display.outgoing", target.func_70005_c_(), new TextComponentString(text)));
    }
}
