package com.telrotro.CoreIO.commands.general;

import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.Utils;

import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.MovingObjectPosition;

/**
 * Server command that removes the block the sender is looking at; the cast assumes a living-entity
 * sender, so the console cannot use it.
 */
public class Break implements ICommand {

    @Override
    public int compareTo(Object o) {
        return 0;
    }

    @Override
    public String func_71517_b() {
        return "break";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/break";
    }

    @Override
    public List<String> func_71514_a() {
        return null;
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        MovingObjectPosition pos = Utils.rayTrace((EntityLivingBase) sender);
        if (pos.field_72313_a == MovingObjectPosition.MovingObjectType.BLOCK) {
            // String comparison here is by reference, not content, so the bedrock test only
            // matches when both strings are the same instance; the bedrock permission still lets
            // the break through either way.
            if (((sender.func_130014_f_().func_147439_a(pos.field_72311_b, pos.field_72312_c,
                    pos.field_72309_d).func_149739_a() != "minecraft:bedrock") || Permissions.hasSenderPermission(
                    sender, "CoreIO.break.bedrock"))) {
                // Sets the targeted block to air without drops or further checks beyond the
                // permission test above.
                sender.func_130014_f_().func_147468_f(pos.field_72311_b, pos.field_72312_c, pos.field_72309_d);
            }
        }

    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        return Permissions.hasSenderPermission(sender, "CoreIO.break");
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
