/*
 * Sets the walk or fly speed of the sender or a named player. It writes the speed fields through
 * reflection as a multiple of the base values: 0.1 for walking and 0.05 for flying. Arguments are
 * parsed first, then the target is resolved and checked, then the speed is checked against a
 * permission-derived range. Only after all of that is the field written and func_71016_p called.
 * Without a walk or fly word, the mode follows the value of field_75100_b.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.PlayerUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.Logger;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.PlayerCapabilities;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

import org.jetbrains.annotations.NotNull;

public class Speed extends SimpleCommand {

    /**
     * Both fields are looked up once, under either name, and both are floats on the object held in
     * field_71075_bZ.
     */
    private static final Field FLYSPEED = ReflectionHelper.findField(PlayerCapabilities.class, "flySpeed", "field_75096_f");
    private static final Field WALKSPEED = ReflectionHelper.findField(PlayerCapabilities.class, "walkSpeed", "field_75097_g");

    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.speed.usage";
    }

    @Override
    public List<String> commandNames() {
        return Collections.singletonList("speed");
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        if(args.length == 0) {
            MessageUtils.messageToSender(sender, func_71518_a(sender));
            return;
        }

        // A null value means no mode word was given. A speed of 1 is the default, so "speed walk"
        // with no number resets walking to 0.1.
        Boolean walk = null;
        float speed = 1;
        EntityPlayerMP player = null;

        try {

            // This block of code checks for parameters and throws and error on invalid parameters.
            switch(args[0]) {
                case "walk":
                case "w": walk = true; break;
                case "fly":
                case "f": walk = false; break;
                // Any other first word must be a number; "abc" throws NumberFormatException, which
                // the catch below turns into a usage message.
                default:  speed = Float.parseFloat(args[0]); break;
            }

            // With a number first, args[1] is an optional player. With a mode first, args[1] is
            // the speed and args[2] the player.
            if(walk == null) {
                if (args.length > 1) {
                    player = PlayerUtils.getPlayer(args[1]);
                    if(player == null) {
                        MessageUtils.messageToSender(sender, "commands.playernotfound", args[1]);
                        return;
                    }
                }
            } else {
                if (args.length > 1) {
                    speed = Float.parseFloat(args[1]);

                    if (args.length > 2) {
                        player = PlayerUtils.getPlayer(args[2]);
                        if(player == null) {
                            MessageUtils.messageToSender(sender, "commands.playernotfound", args[2]);
                            return;
                        }
                    }
                }
            }

            // A negative speed is routed through the same usage path as a parse failure.
            if(speed < 0.0f) throw new NumberFormatException();
        } catch(NumberFormatException e) {
            MessageUtils.messageToSender(sender, func_71518_a(sender));
            return;
        }

        // Validate that we have a player...
        if(player == null) {
            // With no named player, the target is the sender itself; a non-player sender gets the
            // usage message instead.
            if(CommandSenderUtils.isPlayer(sender)) {
                player = (EntityPlayerMP) sender;
            } else {
                MessageUtils.messageToSender(sender, func_71518_a(sender));
                return;
            }
        } else if(!Permissions.hasPermission(sender, "commands.speed.others")) {
            // Any named player, even the sender's own name, needs commands.speed.others.
            MessageUtils.messageToSender(sender, "commands.speed.other.noperm");
            return;
        }

        // Determine ranges and validate speed.
        double min = Permissions.getHighestPriorityNumber(sender, "commands.speed.min", 0.0);
        // The range defaults to 0 through 10 when no permission number is set. For example, 12 is
        // rejected unless the sender holds commands.speed.bypass.
        double max = Permissions.getHighestPriorityNumber(sender, "commands.speed.max", 10.0);
        if((speed < min || speed > max) && !Permissions.hasPermission(sender, "commands.speed.bypass")) {
            MessageUtils.messageToSender(sender, "commands.speed.outofrange", min, max);
            return;
        }

        // Actually changing speed
        assert player != null;

        // No walk/fly mode was given, so use the player's current movement mode.
        if(walk == null) {
            walk = !player.field_71075_bZ.field_75100_b;
        }

        // Holding exactly one of these two nodes restricts the sender to that mode. Holding both
        // or neither allows both modes.
        boolean flyOnly = Permissions.hasPermission(sender, "commands.speed.fly");
        boolean walkOnly = Permissions.hasPermission(sender, "commands.speed.walk");

        try {
            if (walk) {
                // The XOR is true when exactly one node is held. Here, holding only the fly node
                // blocks a walk change.
                if (walkOnly ^ flyOnly && flyOnly) {
                    MessageUtils.messageToSender(sender, "commands.speed.flyonly");
                    return;
                }
                // The speed scales the walk base, so 2 gives 0.2; the fly branch below turns 2
                // into 0.1.
                WALKSPEED.set(player.field_71075_bZ, 0.1F * speed);
                MessageUtils.messageToSender(sender, "commands.speed.success.walk", speed);
            } else {
                if (walkOnly ^ flyOnly && walkOnly) {
                    MessageUtils.messageToSender(sender, "commands.speed.walkonly");
                    return;
                }
                FLYSPEED.set(player.field_71075_bZ, 0.05F * speed);
                MessageUtils.messageToSender(sender, "commands.speed.success.fly", speed);
            }
            // Called only after one of the fields has been written successfully.
            player.func_71016_p(); // update
        }catch (Exception e) {
            // Reflection failures are only logged; the sender receives no message in that case.
            Logger.error("Field names?", e);
        }
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        return Permissions.hasPermission(sender, "commands.speed");
    }

    @Override
    protected String tabCompletions() {
        return "walk|fly %p %p";
    }
}
