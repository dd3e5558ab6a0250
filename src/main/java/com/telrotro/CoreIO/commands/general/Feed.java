package com.telrotro.CoreIO.commands.general;

import com.telrotro.CoreIO.CoreIO;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.MessageUtils;
import com.telrotro.CoreIO.util.PlayerIO;
import com.telrotro.CoreIO.util.PlayerUtils;
import com.telrotro.CoreIO.util.Time;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.FoodStats;

/**
 * Refills a player's food and saturation, with a per-player cooldown read from the permission
 * system.
 */
public class Feed implements ICommand {

    @Override
    public int compareTo(Object o) {
        return 0;
    }

    @Override
    public String func_71517_b() {
        return "feed";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/feed [player]";
    }

    @Override
    public List<String> func_71514_a() {
        return Arrays.asList("eat");
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        // With a name argument the target is another player and a separate permission is required.
        if (args.length > 0) {
            if (!Permissions.hasSenderPermission(sender, "CoreIO.feed.others")) {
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
            // The console has no food bar, so it only gets the usage text.
            if (PlayerUtils.isConsole(sender)) {
                MessageUtils.messageToSender(sender, func_71518_a(sender));
                return;
            }
            feed((EntityPlayer) sender);
        }
    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        return Permissions.hasSenderPermission(sender, "CoreIO.feed");
    }

    @Override
    public List<String> func_71516_a(ICommandSender sender, String[] args) {
        return PlayerUtils.getOnlinePlayerList();
    }

    @Override
    public boolean func_82358_a(String[] args, int index) {
        return false;
    }

    private void feed(EntityPlayer player) {
        PlayerIO storage = PlayerIO.get(player);
        // Operators and holders of the bypass permission skip the cooldown check entirely.
        if (!PlayerUtils.isPlayerOp(player) &&
                !(Permissions.hasPlayerPermission(player, "CoreIO.feed.cooldown.bypass"))) {
            long curr = System.currentTimeMillis();
            long time = storage.feedCooldown;
            // feedCooldown holds an absolute expiry time in milliseconds; zero or a past value
            // means no wait.
            if (curr < time) {
                MessageUtils.messageToSender(player, "commands.feed.cooldown", Time.formatElapsedTime(time - curr));
                return;
            }

        }
        FoodStats stats = player.func_71024_bL();
        // Adds exactly the missing amount so both values end at 20, e.g. food 14 and saturation 5
        // add 6 and 15.
        stats.func_75122_a(20 - stats.func_75116_a(), 20.0F - stats.func_75115_e());
        try {
            // The exhaustion field is private, so it is read through reflection and cancelled by
            // adding its negative.
            Field f = FoodStats.class.getDeclaredField("foodExhaustionLevel");
            f.setAccessible(true);
            float exhaustion = f.getFloat(stats);
            stats.func_75113_a(-exhaustion);
        }
        catch (Exception e) {
            // A failed reflective read is only logged; food and saturation stay refilled.
            CoreIO.logger.info("Error during access of FoodStats.foodExhaustionLevel", e);
        }

        try {
            // The first configured value is seconds; the cast to long happens before the multiply,
            // so 2.7 becomes 2000 ms.
            double cooldown = (Double) Permissions.getDouble(player, "CoreIO.feed.cooldown").get(0);
            storage.feedCooldown = System.currentTimeMillis() + (long) cooldown * 1000;
        }
        catch (IndexOutOfBoundsException e) {
            // No cooldown configured for this player
        }
    }
}
