package com.telrotro.CoreIO.commands.general.weather;

import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.MessageUtils;

import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.world.storage.WorldInfo;

public class Storm implements ICommand {

	@Override
	public int compareTo(Object arg0) {
		return 0;
	}

	@Override
	public String func_71517_b() {
		return "storm";
	}

	@Override
	public String func_71518_a(ICommandSender icommandsender) {
		return "/storm <duration in minutes>";
	}

	@Override
	public List<String> func_71514_a() {
		return null;
	}

	@Override
	public void func_71515_b(ICommandSender icommandsender, String[] astring) {
		// Same as the rain command except thunder is also turned on.
		WorldInfo info = icommandsender.func_130014_f_().func_72912_H();
		info.func_76084_b(true);
		info.func_76069_a(true);
		if (astring.length > 0) {
			try {
				int value = Integer.parseInt(astring[0]);
				// Both the rain and thunder timers get the same length, 1200 ticks per minute, so
				// 2 gives 2400. Negative or very large inputs are not checked.
				info.func_76080_g(value * 1200);
				info.func_76090_f(value * 1200);
			} catch (NumberFormatException e) {
				// A bad argument leaves the storm already set in place and only reports the error.
				MessageUtils.messageToSender(icommandsender, "commands.weather.invalidarg", astring[0]);
			}
		}
	}

	@Override
	public boolean func_71519_b(ICommandSender icommandsender) {
		return Permissions.hasPermission(icommandsender, "CoreIO.weather");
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
