package com.telrotro.CoreIO.commands.general.time;

import com.telrotro.CoreIO.permissions.Permissions;

import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;

/**
 * Chat command that jumps the world time to a fixed tick; it ignores any arguments given.
 */
public class Night implements ICommand {

	@Override
	public int compareTo(Object o) {
		return 0;
	}

	@Override
	public String func_71517_b() {
		return "night";
	}

	@Override
	public String func_71518_a(ICommandSender icommandsender) {
		return "/night";
	}

	@Override
	public List<String> func_71514_a() {
		return null;
	}

	@Override
	public void func_71515_b(ICommandSender icommandsender, String[] astring) {
		// Sets the time on the sender's own world only, never on every world; 13000 is the fixed
		// target tick.
		icommandsender.func_130014_f_().func_72877_b(13000L);
	}

	@Override
	public boolean func_71519_b(ICommandSender icommandsender) {
		return Permissions.hasPermission(icommandsender, "CoreIO.time");
	}

	@Override
	public List<String> func_71516_a(ICommandSender icommandsender, String[] astring) {
		return null;
	}

	@Override
	public boolean func_82358_a(String[] astring, int i) {
		return false;
	}

}
