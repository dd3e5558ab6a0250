// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

import net.minecraft.command.server.CommandBroadcast;
import net.minecraft.command.server.CommandMessage;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.CommandEvent;

import org.apache.logging.log4j.LogManager;

public class ServerCommandManager implements ICommandManager {
    private final MinecraftServer server;
    private final Map<String, ICommand> commands = new LinkedHashMap<>();

    public ServerCommandManager(MinecraftServer server) {
        this.server = server;
        func_71560_a(new CommandMessage());
        func_71560_a(new CommandBroadcast());
        func_71560_a(new CommandHelp());
    }

    public synchronized ICommand func_71560_a(ICommand command) {
        commands.put(command.func_71517_b(), command);
        List<?> aliases = command.func_71514_a();
        if (aliases != null)
            for (Object alias : aliases)
                // a later command's alias replaces an earlier alias (e.g. /w: tell, then warp), never a name
                if (!commands.containsKey(String.valueOf(alias)) || !commands.get(String.valueOf(alias)).func_71517_b().equals(alias))
                    commands.put(String.valueOf(alias), command);
        return command;
    }

    @Override
    public synchronized Map<String, ICommand> func_71555_a() {
        return commands;
    }

    private synchronized ICommand find(String name) {
        ICommand cmd = commands.get(name);
        return cmd != null ? cmd : commands.get(name.toLowerCase());
    }

    @Override
    public int func_71556_a(ICommandSender sender, String line) {
        line = line.trim();
        if (line.startsWith("/"))
            line = line.substring(1);
        String[] parts = line.split(" ");
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        ICommand cmd = find(parts[0]);
        if (cmd == null) {
            sender.func_145747_a(red(new TextComponentTranslation("commands.generic.notFound")));
            return 0;
        }
        try {
            CommandEvent event = new CommandEvent(cmd, sender, args);
            if (MinecraftForge.EVENT_BUS.post(event))
                return 0;
            args = event.getParameters();
            if (!cmd.func_184882_a(server, sender)) {
                sender.func_145747_a(red(new TextComponentTranslation("commands.generic.permission")));
                return 0;
            }
            cmd.func_184881_a(server, sender, args);
            return 1;
        } catch (CommandException e) {
            sender.func_145747_a(red(new TextComponentTranslation(e.getMessage(), e.getErrorObjects())));
        } catch (RuntimeException e) {
            LogManager.getLogger("CommandManager").error("Couldn't process command: '" + line + "'", e);
            sender.func_145747_a(red(new TextComponentString("An unknown error occurred while attempting to perform this command")));
        }
        return 0;
    }

    @Override
    public List<ICommand> func_71557_a(ICommandSender sender) {
        List<ICommand> out = new ArrayList<>();
        for (ICommand cmd : new LinkedHashSet<>(func_71555_a().values()))
            if (cmd.func_184882_a(server, sender))
                out.add(cmd);
        return out;
    }

    public List<String> func_180524_a(ICommandSender sender, String input, BlockPos pos) {
        if (input.startsWith("/"))
            input = input.substring(1);
        String[] parts = input.split(" ", -1);
        List<String> out = new ArrayList<>();
        if (parts.length == 1) {
            for (Map.Entry<String, ICommand> e : new ArrayList<>(func_71555_a().entrySet()))
                if (e.getKey().startsWith(parts[0]) && e.getValue().func_184882_a(server, sender))
                    out.add(e.getKey());
            return out;
        }
        ICommand cmd = find(parts[0]);
        if (cmd == null || !cmd.func_184882_a(server, sender))
            return out;
        List<String> res = cmd.func_184883_a(server, sender, Arrays.copyOfRange(parts, 1, parts.length), pos);
        return res == null ? out : res;
    }

    private static ITextComponent red(ITextComponent c) {
        c.func_150256_b().func_150238_a(TextFormatting.RED);
        return c;
    }
}
