/*
 * Implements /lightning and its four aliases. Without an argument the sender gets the usage line;
 * with a name, that player is looked up and a lightning bolt entity is created at their
 * coordinates in their own world. Completion suggests every online player.
 */
package com.telrotro.CoreIO.commands.general;

import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.MessageUtils;
import com.telrotro.CoreIO.util.PlayerUtils;

import java.util.Arrays;
import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.player.EntityPlayer;

public class Lightning implements ICommand {

    @Override
    public int compareTo(Object o) {
        return 0;
    }

    @Override
    public String func_71517_b() {
        return "lightning";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/lightning <player>";
    }

    @Override
    public List<String> func_71514_a() {
        return Arrays.asList("thor", "smite", "strike", "shock");
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        if (args.length == 0) {
            MessageUtils.messageToSender(sender, func_71518_a(sender));
            return;
        }

        // Only args[0] is used, and any further arguments are ignored.
        EntityPlayer player = PlayerUtils.getPlayer(args[0]);
        if (player == null) {
            MessageUtils.messageToSender(sender, "commands.playernotfound", args[0]);
            return;
        }

        // The bolt uses the target's world and its three coordinate fields, so it lands on the
        // target in whatever world they are in, not near the sender.
        player.func_130014_f_().func_72942_c(
                new EntityLightningBolt(player.func_130014_f_(), player.field_70165_t, player.field_70163_u,
                        player.field_70161_v));

    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        return Permissions.hasPermission(sender, "CoreIO.lightning");
    }

    @Override
    public List<String> func_71516_a(ICommandSender sender, String[] args) {
        return PlayerUtils.getOnlinePlayerList();
    }

    @Override
    public boolean func_82358_a(String[] args, int index) {
        return false;
    }
}
