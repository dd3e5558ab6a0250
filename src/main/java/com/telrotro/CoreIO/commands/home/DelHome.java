/*
 * Removes a named home from a player's stored home map, using the name "home" when no argument is
 * given. A name of the form "player:home" targets another player's storage and needs
 * "commands.delhome.others"; otherwise the sender's own storage is used. Storage comes from
 * PlayerIO, cast to CoreIOStorage, whose homes map is keyed by home name. Tab completion offers
 * home names, prefixed with a player's name when the typed text names an online player.
 */
package com.telrotro.CoreIO.commands.home;

import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.PlayerUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.CoreIOStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

public class DelHome extends SimpleCommand {

    @Override
    protected String tabCompletions() {
        return "%home";
    }

    /**
     * When the typed text before the colon matches an online player, suggestions are that
     * player's homes in "player:home" form; otherwise the sender's own homes are suggested.
     */
    @Override
    protected Collection<String> customTabCompletions(@NotNull String tag, @NotNull List<String> pastSection, @NotNull ICommandSender sender, @NotNull String[] arg) {
        // A limit of -1 keeps trailing empty parts, so "p:" splits into ["p", ""] and element 0 is
        // still the name; text without a colon yields the whole text.
        EntityPlayer player = PlayerUtils.getPlayer(arg[0].split(":", -1)[0]);
        if (player == null)
            return new ArrayList<>(((CoreIOStorage)PlayerIO.get(sender)).homes.keySet());
        else {
            List<String> homes = new ArrayList<>(((CoreIOStorage)PlayerIO.get(player)).homes.keySet());
            // The prefix makes each suggestion a full "player:home" token, which run splits again
            // at the colon.
            homes.replaceAll(s -> player.func_70005_c_() + ":" + s);
            return homes;
        }
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        return Permissions.hasPermission(sender, "commands.delhome");
    }

    @Override
    public List<String> commandNames() {
        return Arrays.asList("delhome", "remhome", "rmhome");
    }

    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.delhome.usage";
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        // A missing argument falls back to the home named "home", which is also SetHome's default.
        if (args.length == 0)
            args = new String[] {"home"};

        // Only the first colon separates owner from home, so "p:a:b" targets owner "p" and home
        // "a:b".
        if (args[0].contains(":")) {
            if (!Permissions.hasPermission(sender, "commands.delhome.others")) {
                MessageUtils.messageToSender(sender, "commands.delhome.other.noperm");
                return;
            }

            // A lookup by a name that matches no stored player is treated as null and reported as
            // not found.
            CoreIOStorage storage = (CoreIOStorage) PlayerIO.get(args[0].substring(0, args[0].indexOf(':')));
            if (storage == null) {
                MessageUtils.messageToSender(sender, "commands.playernotfound", args[0].substring(0, args[0].indexOf(':')));
                return;
            }

            // Removing a key that is absent leaves the map unchanged.
            storage.homes.remove(args[0].substring(args[0].indexOf(':') + 1));
        } else
            ((CoreIOStorage)PlayerIO.get(sender)).homes.remove(args[0]);

        // The message echoes the argument as typed, including any "player:" prefix.
        MessageUtils.messageToSender(sender, "commands.delhome.sucess", args[0]);
    }
}
