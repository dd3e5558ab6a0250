// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

@SuppressWarnings("rawtypes")
public abstract class CommandBase implements ICommand {
    @Override
    public List func_71514_a() {
        return new ArrayList<String>();
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        return isOp(sender);
    }

    @Override
    public List func_71516_a(ICommandSender sender, String[] args) {
        return new ArrayList<String>();
    }

    @Override
    public boolean func_82358_a(String[] args, int index) {
        return false;
    }

    @Override
    public int compareTo(Object o) {
        return func_71517_b().compareTo(((ICommand) o).func_71517_b());
    }

    /**
     * Every non-player sender passes and every op passes. The real command checks the sender's
     * permission level, which is 4 unless overridden.
     */
    public static boolean isOp(ICommandSender sender) {
        MinecraftServer server = MinecraftServer.func_71276_C();
        if (sender instanceof EntityPlayer p && server != null)
            return server.func_184103_al().func_152596_g(p.func_146103_bH());
        return true;
    }

    public static EntityPlayerMP func_71521_c(ICommandSender sender) {
        if (sender instanceof EntityPlayerMP p)
            return p;
        throw new CommandException("commands.generic.player.unspecified");
    }

    public static String func_82360_a(ICommandSender sender, String[] args, int start) {
        return String.join(" ", java.util.Arrays.copyOfRange(args, Math.min(start, args.length), args.length));
    }

    public static List<String> func_71530_a(String[] args, String... options) {
        String last = args.length == 0 ? "" : args[args.length - 1].toLowerCase();
        List<String> out = new ArrayList<>();
        for (String s : options)
            if (s.toLowerCase().startsWith(last))
                out.add(s);
        return out;
    }
}
