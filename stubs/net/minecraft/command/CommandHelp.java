// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;

public class CommandHelp extends CommandBase {
    @Override
    public String func_71517_b() {
        return "help";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/help [page|command name]";
    }

    @Override
    @SuppressWarnings("rawtypes")
    public List func_71514_a() {
        return new ArrayList<>(Collections.singletonList("?"));
    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        return true;
    }

    protected List<ICommand> func_71534_d(ICommandSender sender) {
        List<ICommand> list = MinecraftServer.func_71276_C().func_71187_D().func_71557_a(sender);
        list.sort((a, b) -> a.func_71517_b().compareTo(b.func_71517_b()));
        return list;
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        List<ICommand> list = func_71534_d(sender);
        int pages = Math.max(1, (list.size() + 6) / 7);
        int page = 1;
        if (args.length > 0) {
            try {
                page = Integer.parseInt(args[0]);
            } catch (NumberFormatException e) {
                ICommand cmd = MinecraftServer.func_71276_C().func_71187_D().func_71555_a().get(args[0]);
                if (cmd == null)
                    throw new CommandException("commands.generic.notFound");
                throw new CommandException("commands.generic.usage", new TextComponentTranslation(cmd.func_71518_a(sender)));
            }
        }
        // An out-of-range page is clamped here. The real /help throws instead of showing a page.
        page = Math.max(1, Math.min(page, pages));
        sender.func_145747_a(new TextComponentString("--- Showing help page " + page + " of " + pages + " (/help <page>) ---"));
        for (int i = (page - 1) * 7; i < Math.min(list.size(), page * 7); i++)
            sender.func_145747_a(new TextComponentTranslation(list.get(i).func_71518_a(sender)));
    }
}
