package com.telrotro.CoreIO.commands.general;

import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.PlayerUtils;
import com.telrotro.CoreIO.util.Position;
import com.telrotro.CoreIO.util.Utils;

import java.util.Arrays;
import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.MovingObjectPosition;

/**
 * Teleports the player onto the block in their line of sight, keeping their facing and dimension.
 */
public class Jump implements ICommand {

    @Override
    public int compareTo(Object o) {
        return 0;
    }

    @Override
    public String func_71517_b() {
        return "jump";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/jump";
    }

    @Override
    public List<String> func_71514_a() {
        return Arrays.asList("j", "jumpto");
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        // Only players pass the permission check, so the console cannot use this command.
        EntityPlayerMP player = (EntityPlayerMP) sender;
        MovingObjectPosition pos = Utils.rayTrace(player);
        // Misses and entity hits leave the player where they are.
        if (pos.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK) {
            // Adding 0.5 to x and z centres the destination on the hit block and adding 1 to y puts
            // the feet on its top, e.g. block 10,64,-3 becomes 10.5,65,-2.5.
            PlayerUtils.teleportPlayer(sender, new Position(pos.field_72311_b + 0.5, pos.field_72312_c + 1,
                    pos.field_72309_d + 0.5, player.field_70177_z, player.field_70125_A, player.field_71093_bK));
        }
    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        return sender instanceof EntityPlayerMP && Permissions.hasPermission(sender, "CoreIO.jump");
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
