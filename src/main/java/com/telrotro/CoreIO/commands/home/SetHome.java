/*
 * Stores a home position under a name in a player's home map. The position is either the sender's
 * current position or, with the "send" option, the position another player offered through
 * SendHome. A "player:home" name writes into that player's storage and needs
 * "commands.sethome.others". Before writing, a per-sender limit from the "commands.sethome.max"
 * permission number is enforced, and the name "list" in any letter case is rejected. Console
 * senders are refused in func_184882_a because the position code casts the sender to an entity.
 */
package com.telrotro.CoreIO.commands.home;

import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.Position;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.BaseIO.util.Utils;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.CoreIOStorage;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

public class SetHome extends SimpleCommand {

    @Override
    protected String tabCompletions() {
        return null;
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        return !CommandSenderUtils.isConsole(sender) && Permissions.hasPermission(sender, "commands.sethome");
    }

    @Override
    public List<String> commandNames() {
        return Arrays.asList("sethome", "createhome");
    }

    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.sethome.usage";
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        // With no argument the home is named "home", which matches DelHome's default.
        if (args.length == 0)
            args = new String[] {"home"};

        Position position;
        String homename;
        CoreIOStorage storage;

        if (args[0].contains(":")) {
            if (!Permissions.hasPermission(sender, "commands.sethome.others")) {
                MessageUtils.messageToSender(sender, "commands.sethome.other.noperm");
                return;
            }

            // The text before the first colon is the owner's name; an unknown name gives null
            // storage and a not-found message.
            storage = ((CoreIOStorage)PlayerIO.get(args[0].substring(0, args[0].indexOf(':'))));
            if (storage == null) {
                MessageUtils.messageToSender(sender, "commands.playernotfound", args[0].substring(0, args[0].indexOf(':')));
                return;
            }

            homename = args[0].substring(args[0].indexOf(':') + 1);
        } else {
            storage = (CoreIOStorage)PlayerIO.get(sender);
            homename = args[0];
        }

        // The fallback -1.0 means no limit, and the double is truncated to an int. For example, a
        // value of 3 with three homes stored blocks a fourth new name but still lets an existing
        // name be overwritten.
        int maxHomes = (int) Permissions.getHighestPriorityNumber(sender, "commands.sethome.max", -1.0);
        // The limit is read from the sender while the count comes from the target storage, so
        // setting another player's home checks that player's count against the sender's limit.
        if (maxHomes <= storage.homes.size() && maxHomes != -1 && !storage.homes.containsKey(homename)) {
            MessageUtils.messageToSender(sender, "commands.sethome.limit", maxHomes);
            return;
        }

        if (options.containsKey("send")) {
            // The pending map is keyed by the sender's own UUID, so only the receiver named in
            // SendHome finds an entry here; the entry is left in the map after use.
            position = SendHome.pending.get(((EntityPlayer)sender).func_110124_au());
            if (position == null) {
                MessageUtils.messageToSender(sender, "commands.sethome.nopending");
                return;
            }
        } else
            position = new Position((Entity) sender);

        // The name check runs after the position is resolved, so a "list" name still reports
        // nopending first when no offer exists.
        if (homename.equalsIgnoreCase("list")) {
            MessageUtils.messageToSender(sender, "commands.sethome.invalidname");
            return;
        }
        // Checking for the key before the put is what lets the message tell an overwrite apart
        // from a new home.
        boolean existed = storage.homes.containsKey(homename);
        storage.homes.put(homename, position);
        MessageUtils.messageToSender(sender, existed ? "commands.sethome.updated" : "commands.sethome.set", args[0]);
    }

    @Override
    @NotNull
    protected Map<String, String[]> getOptions() {
        // Registers "send" as a recognised option key, which run checks with options.containsKey.
        return Utils.mapKeys("send");
    }
}
