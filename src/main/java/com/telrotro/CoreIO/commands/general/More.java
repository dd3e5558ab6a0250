/*
 * Implements /more for players: it takes the stack from the sender's field_71071_by via
 * func_70448_g and sets that stack's field_77994_a to the value its own func_77976_d returns.
 */
package com.telrotro.CoreIO.commands.general;

import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.PlayerUtils;

import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;

public class More implements ICommand {

    @Override
    public int compareTo(Object o) {
        return 0;
    }

    @Override
    public String func_71517_b() {
        return "more";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return null;
    }

    @Override
    public List<String> func_71514_a() {
        return null;
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        // The console has no inventory, so it returns before the cast below.
        if (PlayerUtils.isConsole(sender)) return;

        ItemStack item = ((EntityPlayerMP) sender).field_71071_by.func_70448_g();
        // Nothing held in hand
        if (item == null) return;
        // The stack object is changed in place, so no inventory slot is written or replaced.
        item.field_77994_a = item.func_77976_d();
    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        return Permissions.hasPermission(sender, "CoreIO.more");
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
