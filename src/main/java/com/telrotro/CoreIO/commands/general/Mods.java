/*
 * Implements /mods by collecting the name of every container in the FML loader's mod list, sorting
 * the names, and sending players a header with the count followed by one comma-separated line.
 * Senders that are not players get no output at all.
 */
package com.telrotro.CoreIO.commands.general;

import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.MessageUtils;

import cpw.mods.fml.common.Loader;
import cpw.mods.fml.common.ModContainer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.EnumChatFormatting;

public class Mods implements ICommand {

    @Override
    public int compareTo(Object o) {
        return 0;
    }

    @Override
    public List<String> func_71516_a(ICommandSender sender, String[] arguments) {
        return null;
    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        return Permissions.hasPermission(sender, "CoreIO.mods");
    }

    @Override
    public List<String> func_71514_a() {
        return Arrays.asList("modlist");
    }

    @Override
    public String func_71517_b() {
        return "mods";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "Usage: /mods see mods installed on the server";
    }

    @Override
    public boolean func_82358_a(String[] arguments, int index) {
        return false;
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] arguments) {

        ArrayList<String> modlistStrings = new ArrayList<String>();
        for (ModContainer modContainer : Loader.instance().getModList()) {
            modlistStrings.add(modContainer.getName());
        }
        // Natural String order is case-sensitive, so capitalised names sort before lower-case
        // ones, e.g. Zeta before alpha.
        Collections.sort(modlistStrings);
        modlistStrings.size();

        if (sender instanceof EntityPlayerMP) {
            String tempModlist = "";
            MessageUtils.messageToSender(sender, "commands.mods.head", modlistStrings.size());

            int i = 0;
            for (String currMod : modlistStrings) {
                // Colours alternate by position, e.g. A, B, C become white A, gray B, white C, so
                // neighbouring names stay distinguishable.
                tempModlist += (i % 2 == 0 ? EnumChatFormatting.WHITE : EnumChatFormatting.GRAY) + currMod + ", ";
                i++;
            }

            // Cutting the last two characters removes the separator after the final name.
            MessageUtils.messageToSender(sender, tempModlist.substring(0, tempModlist.length() - 2));
        }
    }
}
