/*
 * Implements /kickall. The arguments are joined into a kick message, or replaced by a default
 * translation key, and every player on the server list except the sender is kicked with that
 * message passed through MessageUtils.getTranslation. The sender is then told the command is done.
 */
package com.telrotro.CoreIO.commands.general;

import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.MessageUtils;

import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class KickAll implements ICommand {

    @Override
    public int compareTo(Object o) {
        return 0;
    }

    @Override
    public String func_71517_b() {
        return "kickall";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/kickall [reason]";
    }

    @Override
    public List<String> func_71514_a() {
        return null;
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] arguments) {
        String kickMessage = "";

        for (String currArg : arguments) {
            // Each argument is followed by one space, so ["be", "back"] becomes "be back " with
            // the trailing space kept in the message.
            kickMessage += currArg + " ";
        }

        // Blank arguments fall back to the default message, translated for each kicked player.
        if ((arguments.length == 0) || (kickMessage.trim().isEmpty())) kickMessage = "commands.kickall.defaultmessage";

        List<EntityPlayerMP> playerList = MinecraftServer.func_71276_C().func_71203_ab().field_72404_b;
        for (EntityPlayerMP currPlayer : playerList) {
            // Skipping the sender keeps the issuer online; a console sender never equals a player,
            // so every listed player is kicked.
            if (!currPlayer.equals(sender)) {
                currPlayer.field_71135_a.func_147360_c(MessageUtils.getTranslation(currPlayer, kickMessage));
            }
        }
        MessageUtils.messageToSender(sender, "commands.kickall.done");
    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        return Permissions.hasPermission(sender, "CoreIO.kickall");
    }

    @Override
    public List<String> func_71516_a(ICommandSender sender, String[] arguments) {
        return null;
    }

    @Override
    public boolean func_82358_a(String[] args, int index) {
        return false;
    }
}
