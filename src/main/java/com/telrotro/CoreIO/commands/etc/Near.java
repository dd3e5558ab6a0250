/*
 * Reports other players near the sending player: either one named player, or every player in the
 * list reached through the sender's field_70170_p, followed by the closest one. The range comes
 * from the sender's commands.near.maxrange permission number and is unlimited by default. Players
 * for whom func_82150_aj is true are skipped unless the sender has commands.near.showinvisible.
 * The permission check also requires a player sender, which the casts in run depend on.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.PlayerUtils;
import com.telrotro.BaseIO.util.Position;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

import static com.telrotro.BaseIO.util.MessageUtils.messageToSender;

public class Near extends SimpleCommand {

    @Override
    public String commandUsage(ICommandSender sender) {

        return "commands.near.usage";
    }

    @Override
    public List<String> commandNames() {

        return Arrays.asList("near", "nearby");
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {

        EntityPlayer searchPlayer = null;

        if (args.length > 0) {

            searchPlayer = PlayerUtils.getPlayer(args[0]);

            if (searchPlayer == null) {

                messageToSender(sender, "commands.playernotfound", args[0]);
                return;
            }
        }

        // Integer.MAX_VALUE is the fallback when no number is set, so without that node every
        // distance is in range.
        int radius = (int) Permissions.getHighestPriorityNumber(sender, "commands.near.maxrange", Integer.MAX_VALUE);

        boolean showInvisible = Permissions.hasPermission(sender, "commands.near.showinvisible");

        // minRadius starts at the range, so only players within range can become the nearest.
        int minRadius = radius;

        EntityPlayer result = null;

        Entity player = (Entity) sender;

        // Naming yourself skips this branch and falls through to the full scan instead of
        // reporting a distance of 0.
        if (searchPlayer != null && !searchPlayer.func_110124_au().equals(player.func_110124_au())) {

            // Both the reported value and the radius comparison are in blocks.
            double distance = searchPlayer.func_70032_d(player);

            // A named player counts as near only when field_71093_bK matches the sender's, the
            // distance is within range, and the visibility rule passes.
            if (searchPlayer.field_71093_bK == player.field_71093_bK && distance <= radius && (!searchPlayer.func_82150_aj() || showInvisible)) {

                messageToSender(sender, "commands.near.specific", distance, searchPlayer.func_145748_c_(), new Position(searchPlayer).toString());
            } else messageToSender(sender, "commands.near.specific.notfound", searchPlayer.func_145748_c_());

            return;
        } 

        for (EntityPlayer p : player.field_70170_p.field_73010_i) {

            if (!player.equals(p) && (!p.func_82150_aj() || showInvisible)) {

                // Truncated to int, so players closer than one block report 0.
                int r = (int) p.func_70032_d((Entity) sender);

                if (r <= radius) messageToSender(sender, "commands.near.found", r, p.func_145748_c_(), new Position(p).toString());

                // Using <= lets a later player at the same truncated distance replace an earlier
                // one; players at 4.2 and 4.9 both give 4, and the one later in the list wins.
                if (r <= minRadius) {

                    minRadius = r;

                    result = p;
                }

            }
        }

        // result stays null when no other player is within range, which leads to the notfound
        // message.
        if (result != null && !result.func_110124_au().equals(player.func_110124_au())) {

            messageToSender(sender, "commands.near.nearest", minRadius, result.func_145748_c_(), new Position(result).toString());
        } else messageToSender(sender, "commands.near.notfound");
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {

        // Requiring a player here is what lets run cast the sender to Entity.
        return CommandSenderUtils.isPlayer(sender) && Permissions.hasPermission(sender, "commands.near");
    }

    @Override
    protected String tabCompletions() {

        return "%p";
    }
}
