/*
 * Implements a home-teleport command whose run method resolves its argument to one of the sender's
 * saved homes, another player's home written as "player:home", or a bed position. It then passes
 * that target to CoreIOUtils.teleportWithDelay, with pre and post delays read from permission
 * numbers. Homes are read from the homes map of the per-player storage that PlayerIO.get returns,
 * cast to CoreIOStorage. printHomes handles the bare, "list" and "player:" forms. Tab completion
 * reads the same maps and prefixes another player's homes so they fit the colon syntax.
 */
package com.telrotro.CoreIO.commands.home;

import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.PlayerUtils;
import com.telrotro.BaseIO.util.Position;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.CoreIOStorage;
import com.telrotro.CoreIO.util.CoreIOUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextFormatting;

import org.jetbrains.annotations.NotNull;

public class TeleportHome extends SimpleCommand {
    @Override
    protected String tabCompletions() {
        return "%home";
    }

    @Override
    protected Collection<String> customTabCompletions(String tag, List<String> current, ICommandSender sender, String[] args) {
        // The first argument may be a partial "player:home", so the part before the colon names
        // the player; if no player matches, the sender's own homes are offered instead.
        EntityPlayer p = PlayerUtils.getPlayer(args[0].split(":", -1)[0]);
        if (p == null) return new ArrayList<>(((CoreIOStorage) PlayerIO.get(sender)).homes.keySet());
        // The keys are copied into a new list because replaceAll below rewrites each element, and
        // a map's key set is not a List.
        List<String> homes = new ArrayList<>(((CoreIOStorage) PlayerIO.get(p)).homes.keySet());
        // Prefixes each home with the other player's name and a colon, so a completion
        // like "Alex:base" routes back through the "player:home" branch of run.
        homes.replaceAll(s -> p.func_70005_c_() + ":" + s);
        return homes;
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        // Returns true only for a non-console sender holding "commands.home"; run later casts the
        // sender to EntityPlayer.
        return !CommandSenderUtils.isConsole(sender) && Permissions.hasPermission(sender, "commands.home");
    }

    @Override
    public List<String> commandNames() {
        // All three aliases share this single handler.
        return Arrays.asList("home", "h", "homes");
    }

    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.home.usage";
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        // Starts as the sender's own homes; the colon branch swaps in the other player's map.
        Map<String, Position> homes = ((CoreIOStorage) PlayerIO.get(sender)).homes;
        if (args.length == 0) { // No home given: use the default "home", otherwise list the homes.
            if (homes.containsKey("home")) {
                // Re-enters run with the explicit name "home", so the default goes through the
                // same bed check, lookup and delays; the recursion stops after one level because
                // args now has one element.
                run(sender, new String[]{"home"}, options);
                return;
            }
            printHomes(sender, sender);
            return;
        }
        // Any capitalisation of "list" shows the list, so this takes precedence over a home of
        // that name.
        if (args[0].equalsIgnoreCase("list")) {
            printHomes(sender, sender);
            return;
        }
        String sHome;
        // p begins as the sender, so a plain "bed" uses the sender's own bed unless a "player:"
        // prefix replaces p.
        EntityPlayer p = (EntityPlayer) sender;
        if (args[0].contains(":")) { // start of someone else's home
            if (!Permissions.hasPermission(sender, "commands.home.others")) { // they don't have permission to teleport to others' homes
                MessageUtils.messageToSender(sender, "commands.home.other.noperm");
                return;
            }
            // The player name is the text before the first colon, e.g. "Alex:base" gives "Alex".
            p = PlayerUtils.getPlayer(args[0].substring(0, args[0].indexOf(':')));
            if (p == null) { // didn't find the player
                MessageUtils.messageToSender(sender, "commands.playernotfound", args[0].substring(0, args[0].indexOf(':')));
                return;
            }
            // A trailing colon with no home name, such as "Alex:", lists that player's homes
            // instead of teleporting.
            if (args[0].endsWith(":")) {
                printHomes(sender, p);
                return;
            }
            CoreIOStorage ps = (CoreIOStorage) PlayerIO.get(p);
            homes = ps.homes;
            // Everything after the first colon is the home name, so "Alex:a:b" looks up "a:b".
            sHome = args[0].substring(args[0].indexOf(':') + 1);
        } else {
            sHome = args[0];
        }
        // "bed" is tested before the homes map, so a saved home named "bed" is never reached;
        // "Alex:bed" needs both the others and the bed permission.
        if (sHome.equals("bed")) {
            if (Permissions.hasPermission(sender, "commands.home.bed")) {
                // Uses p's bed location in the sender's current dimension and tags the position
                // with that dimension; the raw typed argument goes along as the label.
                CoreIOUtils.teleportWithDelay(sender, new Position(p.getBedLocation(((EntityPlayer) sender).field_71093_bK), ((EntityPlayer) sender).field_71093_bK),
                        (int) Permissions.getHighestPriorityNumber(sender, "commands.home.predelay", 0), (int) Permissions.getHighestPriorityNumber(sender, "commands.home.postdelay", 0), args[0]);
            } else {
                MessageUtils.messageToSender(sender, "commands.home.bed.noperm");
            }
            return;
        }
        // Both delays fall back to 0 when no permission number is set, then are cast to int.
        if (homes.containsKey(sHome)) {
            CoreIOUtils.teleportWithDelay(sender, homes.get(sHome),
                    (int) Permissions.getHighestPriorityNumber(sender, "commands.home.predelay", 0), (int) Permissions.getHighestPriorityNumber(sender, "commands.home.postdelay", 0), args[0]);
        } else
            MessageUtils.messageToSender(sender, "commands.home.notfound", sHome);
    }

    /**
     * Lists the homes of the given owner to the sender; the owner may be another player.
     */
    protected void printHomes(ICommandSender sender, ICommandSender owner) {
        // The header is sent even when the owner has no homes.
        MessageUtils.messageToSender(sender, "commands.home.list.head");
        // Reads the owner's storage while all permission checks below use the sender.
        Map<String, Position> homes = ((CoreIOStorage) PlayerIO.get(owner)).homes;
        if (homes.size() > 0) {
            MessageUtils.messageToSender(sender, "commands.home.list.found");
            for (Map.Entry<String, Position> home : homes.entrySet())
                MessageUtils.messageToSender(sender, "commands.home.list.home", home.getKey(), home.getValue().toString());
            // The extra "bed" line depends on the sender's permission, not the owner's, and
            // appears only when at least one home exists.
            if (Permissions.hasPermission(sender, "commands.home.bed"))
                MessageUtils.messageToSender(sender, TextFormatting.ITALIC + "bed");
        } else
            MessageUtils.messageToSender(sender, "commands.home.list.notfound");
    }
}
