/*
 * Offers one of the sender's homes to another online player by placing its Position in a shared
 * pending map keyed by the receiver's UUID. SetHome reads that map when it is run with the "send"
 * option. A transfer therefore takes two steps: this command, then the receiver setting a home
 * from the pending entry. The sender and the receiver are both notified once the offer is stored.
 */
package com.telrotro.CoreIO.commands.home;

import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.PlayerUtils;
import com.telrotro.BaseIO.util.Position;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.CoreIOStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

public class SendHome extends SimpleCommand {

    /**
     * Static, so it is shared across instances and read directly by SetHome. It holds one entry
     * per receiver, so a newer offer to the same player replaces the older one. SetHome reads
     * entries without removing them.
     */
    protected static final Map<UUID, Position> pending = new HashMap<>();

    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.sendhome.usage";
    }

    @Override
    public List<String> commandNames() {
        return Arrays.asList("sendhome", "transferhome");
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        // Both a home name and a receiver name are required; any further arguments are ignored.
        if (args.length < 2) {
            MessageUtils.messageToSender(sender, commandUsage(sender));
            return;
        }

        EntityPlayer player = PlayerUtils.getPlayer(args[1]);
        if (player == null) {
            MessageUtils.messageToSender(sender, "commands.playernotfound", args[1]);
            return;
        }

        // The home is looked up by exact key in the sender's own storage only.
        Position home = ((CoreIOStorage)PlayerIO.get(sender)).homes.get(args[0]);
        if (home == null) {
            MessageUtils.messageToSender(sender, "commands.home.notfound", args[0]);
            return;
        }

        // Keying by the receiver's UUID ties the offer to that player rather than to the typed
        // name.
        pending.put(player.func_110124_au(), home);

        MessageUtils.messageToSender(sender, "commands.sendhome.sent", args[0], args[1]);
        MessageUtils.messageToSender(player, "commands.sendhome.received", sender.func_70005_c_(), args[0]);
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        return Permissions.hasPermission(sender, "commands.sendhome");
    }

    @Override
    protected String tabCompletions() {
        // A home name is completed for the first argument and a player name for the second.
        return "%home %p";
    }

    @Override
    protected Collection<String> customTabCompletions(@NotNull String tag, @NotNull List<String> pastSection, @NotNull ICommandSender sender, @NotNull String[] arg) {
        // The choice between the sender's own homes and an online player's prefixed homes always
        // depends on arg[0], whichever argument is being completed.
        EntityPlayer player = PlayerUtils.getPlayer(arg[0].split(":", -1)[0]);
        if (player == null)
            return new ArrayList<>(((CoreIOStorage)PlayerIO.get(sender)).homes.keySet());
        else {
            List<String> homes = new ArrayList<>(((CoreIOStorage)PlayerIO.get(player)).homes.keySet());
            homes.replaceAll(s -> player.func_70005_c_() + ":" + s);
            return homes;
        }
    }
}
