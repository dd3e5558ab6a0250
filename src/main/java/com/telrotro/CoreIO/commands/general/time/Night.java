/*
 * Defines the "night" command, which has no arguments. Running it passes the fixed value 13000 to
 * func_72877_b on the object that the sender's func_130014_f_ returns. Only senders that
 * Permissions grants "CoreIO.time" can use it.
 */
package com.telrotro.CoreIO.commands.general.time;

import com.telrotro.CoreIO.permissions.Permissions;

import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;

public class Night implements ICommand {

	/**
	 * Every command compares equal to this one, whatever the other object is.
	 */
	@Override
	public int compareTo(Object o) {
		return 0;
	}

	@Override
	public String func_71517_b() {
		return "night";
	}

	@Override
	public String func_71518_a(ICommandSender sender) {
		return "/night";
	}

	@Override
	public List<String> func_71514_a() {
		return null;
	}

	@Override
	public void func_71515_b(ICommandSender sender, String[] args) {
		sender.func_130014_f_().func_72877_b(13000L);
	}

	@Override
	public boolean func_71519_b(ICommandSender sender) {
		return Permissions.hasPermission(sender, "CoreIO.time");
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
