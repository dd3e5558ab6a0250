/*
 * Implements /invsee for players only. With no arguments it flips an invsee flag kept in the
 * sender's PlayerIO storage and reports the new state. With a name it looks the player up and
 * passes that player's field_71071_by to the sender's func_71007_a. Unknown names get a not-found
 * message and nothing else.
 */
package com.telrotro.CoreIO.commands.general;

import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.MessageUtils;
import com.telrotro.CoreIO.util.PlayerIO;
import com.telrotro.CoreIO.util.PlayerUtils;

import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;

public class Invsee implements ICommand {

    @Override
    public int compareTo(Object o) {
        return 0;
    }

    @Override
    public String func_71517_b() {
        return "invsee";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/invsee [player]";
    }

    @Override
    public List<String> func_71514_a() {
        return null;
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        if (args.length == 0) {

            PlayerIO playerIO = PlayerIO.get(sender);
            // The flag persists in PlayerIO between calls, so each use without arguments
            // alternates between enabled and disabled.
            playerIO.invseeEnabled = !playerIO.invseeEnabled;
            MessageUtils.messageToSender(sender, "commands.invsee.toggle",
                    (playerIO.invseeEnabled ? "enabled" : "disabled"));
        }
        else {
            // Only players pass the permission check, so the sender can be cast to a player below.
            EntityPlayerMP player = PlayerUtils.getPlayer(args[0]);
            if (player == null) {
                MessageUtils.messageToSender(sender, "commands.playernotfound", args[0]);
                return;
            }
            ((EntityPlayerMP) sender).func_71007_a(player.field_71071_by);
        }

    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        // Requiring EntityPlayerMP here is what lets both branches of the run method treat the
        // sender as a player.
        return sender instanceof EntityPlayerMP && Permissions.hasPermission(sender, "CoreIO.invsee");
    }

    @Override
    public List<String> func_71516_a(ICommandSender sender, String[] args) {
        return null;
    }

    @Override
    public boolean func_82358_a(String[] args, int index) {
        return false;
    }
}
