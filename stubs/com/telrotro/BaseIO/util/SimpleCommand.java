// Replacement of the BaseIO library mod (not the original): base of CoreIO's commands (names, options, tab completion).
package com.telrotro.BaseIO.util;

import com.telrotro.BaseIO.BaseIO;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.DimensionManager;
import org.jetbrains.annotations.NotNull;

public abstract class SimpleCommand extends CommandBase {
    public abstract List<String> commandNames();

    public abstract String commandUsage(ICommandSender sender);

    public abstract void run(ICommandSender sender, String[] args, Map<String, String[]> options);

    protected abstract String tabCompletions();

    protected Collection<String> customTabCompletions(String tag, List<String> current, ICommandSender sender, String[] args) {
        return Collections.emptyList();
    }

    @NotNull
    protected Map<String, String[]> getOptions() {
        return Collections.emptyMap();
    }

    @Override
    public String func_71517_b() {
        return commandNames().get(0);
    }

    @Override
    public List<String> func_71514_a() {
        List<String> names = commandNames();
        return new ArrayList<>(names.subList(1, names.size()));
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return commandUsage(sender);
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        func_184881_a(PlayerUtils.server(), sender, args);
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) {
        Map<String, String[]> declared = getOptions();
        Map<String, String[]> options = new LinkedHashMap<>();
        List<String> rest = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            String name = args[i].startsWith("-") ? optionName(declared, args[i].substring(1)) : null;
            if (name == null) {
                rest.add(args[i]);
                continue;
            }
            String[] params = declared.get(name);
            int end = Math.min(args.length, i + 1 + (params == null ? 0 : params.length));
            options.put(name, Arrays.copyOfRange(args, i + 1, end));
            i = end - 1;
        }
        try {
            run(sender, rest.toArray(new String[0]), options);
        } catch (RuntimeException e) {
            BaseIO.LOG.debug("Command " + func_71517_b() + " failed", e);
            MessageUtils.messageToSender(sender, commandUsage(sender));
        }
    }

    private static String optionName(Map<String, String[]> declared, String given) {
        for (String key : declared.keySet()) if (key.equalsIgnoreCase(given)) return key;
        return null;
    }

    @Override
    public List<String> func_71516_a(ICommandSender sender, String[] args) {
        return func_184883_a(PlayerUtils.server(), sender, args, null);
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, BlockPos pos) {
        String spec = tabCompletions();
        if (spec == null || args == null || args.length == 0) return new ArrayList<>();
        String[] sections = spec.trim().split("\\s+");
        int k = args.length - 1;
        if (k >= sections.length) return new ArrayList<>();
        String prev = k > 0 ? args[k - 1] : null;
        Set<String> found = new LinkedHashSet<>();
        try {
            for (String alt : sections[k].split("\\|")) {
                if (alt.startsWith("(") && alt.indexOf(')') > 0) {
                    String cond = alt.substring(1, alt.indexOf(')'));
                    alt = alt.substring(alt.indexOf(')') + 1);
                    if (prev == null || !conditionHolds(cond, prev, sender, args)) continue;
                }
                for (String item : alt.split(","))
                    if (!item.isEmpty()) found.addAll(values(item, new ArrayList<>(found), sender, args));
            }
        } catch (RuntimeException e) {
            BaseIO.LOG.debug("Tab completion of " + func_71517_b() + " failed", e);
        }
        String typed = args[k].toLowerCase(Locale.ROOT);
        List<String> result = new ArrayList<>();
        for (String s : found) if (s.toLowerCase(Locale.ROOT).startsWith(typed)) result.add(s);
        return result;
    }

    private boolean conditionHolds(String cond, String prev, ICommandSender sender, String[] args) {
        for (String choice : cond.split("/"))
            for (String v : values(choice, new ArrayList<>(), sender, args))
                if (v.equalsIgnoreCase(prev)) return true;
        return false;
    }

    private List<String> values(String item, List<String> current, ICommandSender sender, String[] args) {
        if (!item.startsWith("%")) return List.of(item);
        String tag = item.substring(1);
        List<String> out = new ArrayList<>();
        if (tag.equals("p")) out.addAll(PlayerUtils.getOnlinePlayerList());
        else if (tag.equals("dim")) for (Integer id : DimensionManager.getIDs()) out.add(String.valueOf(id));
        else {
            Collection<String> custom = customTabCompletions(tag, current, sender, args);
            if (custom != null) for (Object o : custom.toArray()) out.add(String.valueOf(o));
        }
        return out;
    }
}
