/*
 * Implements the "rain" command. It takes the WorldInfo of the sender's world, calls
 * func_76084_b(true) and func_76069_a(false) on it, and, when a first argument is given, parses
 * that argument as a whole number of minutes and sets two WorldInfo values from it. Only senders
 * with "CoreIO.weather" may use it.
 */
package com.telrotro.CoreIO.commands.general.weather;

import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.MessageUtils;

import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.world.storage.WorldInfo;

public class Rain implements ICommand {

	@Override
	public int compareTo(Object o) {
		return 0;
	}

	@Override
	public String func_71517_b() {
		return "rain";
	}

	@Override
	public String func_71518_a(ICommandSender sender) {
		return "/rain <duration in minutes>";
	}

	@Override
	public List<String> func_71514_a() {
		return null;
	}

	@Override
	public void func_71515_b(ICommandSender sender, String[] args) {
		WorldInfo info = sender.func_130014_f_().func_72912_H();
		// Both flags are set before the argument is parsed, so an unparsable argument still
		// applies them and leaves only the two durations untouched.
		info.func_76084_b(true);
		info.func_76069_a(false);
		// Only the first argument is read; any further ones are ignored.
		if (args.length > 0) {
			try {
				int value = Integer.parseInt(args[0]);
				// Minutes times 1200: an argument of 5 gives 6000 for both values. A negative
				// count passes through as is, and counts above 1789569 wrap in int arithmetic.
				info.func_76080_g(value * 1200);
				info.func_76090_f(value * 1200);
			} catch (NumberFormatException e) {
				MessageUtils.messageToSender(sender, "commands.weather.invalidarg", args[0]);
			}
		}
	}

	@Override
	public boolean func_71519_b(ICommandSender sender) {
		return Permissions.hasPermission(sender, "CoreIO.weather");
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
