/*
 * Keeps the group-to-position spawn table shared with SetSpawn and teleports senders to their
 * group's entry. The table is loaded once at class initialisation from the "spawn" file under
 * CoreIO.worldFolder, with Utils.orDefault supplying a new HashMap. save writes the whole map back
 * using the same Gson type. run picks a group, lowercases it and falls back to defaultSpawn when
 * the group has no entry.
 */
package com.telrotro.CoreIO.commands.spawn;

import com.google.gson.reflect.TypeToken;
import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.DataUtils;
import com.telrotro.BaseIO.util.Position;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.BaseIO.util.Utils;
import com.telrotro.CoreIO.CoreIO;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.CoreIOUtils;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.DimensionManager;

import org.jetbrains.annotations.NotNull;

public class Spawn extends SimpleCommand {
    /**
     * Built once at class initialisation from dimension 0's world, so that world must exist by
     * then.
     */
    public static final Position defaultSpawn = new Position(DimensionManager.getWorld(0).func_175694_M(), 0);
    /**
     * The TypeToken keeps the generic parameters a plain class literal would lose, so loading
     * yields Position values.
     */
    private static final Type serialType = new TypeToken<Map<String, Position>>() {
    }.getType();
    public static final Map<String, Position> spawn = Utils.orDefault(((Map<String, Position>) DataUtils.loadData(serialType, CoreIO.worldFolder + "spawn")), new HashMap<>());

    public static void save() {
        DataUtils.saveData(spawn, serialType, CoreIO.worldFolder + "spawn");
    }

    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.spawn.usage";
    }

    @Override
    public List<String> commandNames() {
        return Collections.singletonList("spawn");
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        // args[0] is used only with "commands.spawn.anyspawn"; otherwise it is ignored and the
        // sender's own group is used.
        String group = args.length > 0 && Permissions.hasPermission(sender, "commands.spawn.anyspawn") ? args[0] : Permissions.getMostRelevantGroup(sender);
        group = group.toLowerCase();

        // A group with no saved entry sends the sender to defaultSpawn.
        CoreIOUtils.teleportWithDelay(sender, spawn.getOrDefault(group, Spawn.defaultSpawn),
                (int) Permissions.getHighestPriorityNumber(sender, "commands.spawn.predelay", 0),
                (int) Permissions.getHighestPriorityNumber(sender, "commands.spawn.postdelay", 0),
                group + " spawn");
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        // Consoles are refused because a console has no position to teleport.
        return !CommandSenderUtils.isConsole(sender) && Permissions.hasPermission(sender, "commands.spawn");
    }

    @Override
    protected String tabCompletions() {
        return "%spawns";
    }

    @Override
    protected Collection<String> customTabCompletions(String tag, List<String> current, ICommandSender sender, String[] args) {
        // Offers saved group names only to senders who could use them, returning the live key set
        // without copying it.
        return Permissions.hasPermission(sender, "commands.spawn.anyspawn") ? spawn.keySet() : null;
    }
}
