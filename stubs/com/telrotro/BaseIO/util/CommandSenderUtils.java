// Replacement of the BaseIO library mod (not the original): what kind of sender runs a command.
package com.telrotro.BaseIO.util;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class CommandSenderUtils {
    public static boolean isConsole(ICommandSender sender) {
        return sender instanceof MinecraftServer;
    }

    public static boolean isPlayer(ICommandSender sender) {
        return sender instanceof EntityPlayerMP;
    }

    public static boolean isCommandSenderOp(ICommandSender sender) {
        if (isConsole(sender)) return true;
        MinecraftServer server = PlayerUtils.server();
        return sender instanceof EntityPlayer player && server != null
                && server.func_184103_al().func_152596_g(player.func_146103_bH());
    }
}
