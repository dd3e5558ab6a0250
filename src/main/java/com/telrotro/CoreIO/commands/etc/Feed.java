/*
 * Feeds either the sender or a named player, then stamps a per-player cooldown. run picks the
 * target and checks CoreIO.feed.others when a name is given. feed then checks the target's
 * cooldown held in its CoreIOStorage, fills the food stats, passes the negated exhaustion back
 * through reflection, and records a new expiry time. feed reads the target's own op status and
 * permissions, so the cooldown and its bypass belong to the fed player, not the sender, and the
 * cooldown message goes to the target.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.PlayerUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.BaseIO.util.Time;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.CoreIOStorage;
import com.telrotro.CoreIO.util.Logger;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.FoodStats;

public class Feed extends SimpleCommand {

    @Override
    protected String tabCompletions() {
        return "%p";
    }

    @Override
    public List<String> commandNames() {
        return Arrays.asList("feed", "eat");
    }

    @Override
    public String commandUsage(ICommandSender sender) {
        return "/feed [player]";
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        if (args.length > 0) {
            if (!Permissions.hasPermission(sender, "CoreIO.feed.others")) {
                MessageUtils.messageToSender(sender, "commands.feed.other.noperm");
                return;
            }

            EntityPlayer player = PlayerUtils.getPlayer(args[0]);
            if (player == null) {
                MessageUtils.messageToSender(sender, "commands.playernotfound", args[0]);
                return;
            }

            feed(player);

        }
        else {
            // The console has no player to feed, so it is sent the text of func_71518_a and
            // nothing else happens.
            if (CommandSenderUtils.isConsole(sender)) {
                MessageUtils.messageToSender(sender, func_71518_a(sender));
                return;
            }
            feed((EntityPlayer) sender);
        }
    }

    @Override
    public boolean func_184882_a(MinecraftServer server, ICommandSender sender) {
        return Permissions.hasPermission(sender, "CoreIO.feed");
    }

    public static void feed(EntityPlayer player) {
        CoreIOStorage storage = PlayerIO.get(player);
        // Ops and holders of the bypass permission skip this check, yet they still get a new
        // cooldown stamped at the end.
        if (!CommandSenderUtils.isCommandSenderOp(player) &&
                !(Permissions.hasPermission(player, "CoreIO.feed.cooldown.bypass"))) {
            long curr = System.currentTimeMillis();
            long time = storage.feedCooldown;
            // feedCooldown holds an absolute expiry in milliseconds; with curr 10000 and time
            // 13500 the target is told that 3500 ms remain.
            if (curr < time) {
                MessageUtils.messageToSender(player, "commands.feed.cooldown", Time.formatTimeSpan(player, time - curr));
                return;
            }

        }
        FoodStats stats = player.func_71024_bL();
        // Adds a full bar of 20 food at a saturation modifier of 1 (20 * 1 * 2 saturation); both are
        // capped at 20, so both values end at 20 whatever they were, e.g. food 20 and saturation 5.
        stats.func_75122_a(20, 1.0F);
        try {
            Field f = FoodStats.class.getDeclaredField("foodExhaustionLevel");
            f.setAccessible(true);
            // The private field is read reflectively and its negation is passed to func_75113_a,
            // so 2.5 becomes -2.5; any failure is only logged, and the cooldown below is still
            // set.
            float exhaustion = f.getFloat(stats);
            stats.func_75113_a(-exhaustion);
        }
        catch (Exception e) {
            Logger.info("Error during access of FoodStats.foodExhaustionLevel", e);
        }

        try {
            // The configured value is seconds, converted to milliseconds before the cast, so 2.7
            // becomes 2700 ms.
            double cooldown = Permissions.getHighestPriorityNumber(player, "CoreIO.feed.cooldown", 0);
            storage.feedCooldown = System.currentTimeMillis() + (long) (cooldown * 1000);
        }
        catch (IndexOutOfBoundsException e) {
            // No cooldown configured for this player
        }
    }
}
