/*
 * Implements the "storm" command, which follows the same steps as the rain command. The only
 * difference is that func_76069_a is given true. An optional first argument in minutes sets two
 * WorldInfo durations. The "CoreIO.weather" permission is required.
 */
package com.telrotro.CoreIO.commands.general.weather;

import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.MessageUtils;

import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.world.storage.WorldInfo;

public class Storm implements ICommand {

	@Override
	public int compareTo(Object o) {
		return 0;
	}

	@Override
	public String func_71517_b() {
		return "storm";
	}

	@Override
	public String func_71518_a(ICommandSender sender) {
		return "/storm <duration in minutes>";
	}

	@Override
	public List<String> func_71514_a() {
		return null;
	}

	@Override
	public void func_71515_b(ICommandSender sender, String[] args) {
		WorldInfo info = sender.func_130014_f_().func_72912_H();
		info.func_76084_b(true);
		// Both flags are applied before parsing, so an argument such as "abc" still applies them
		// and only triggers the invalid-argument message.
		info.func_76069_a(true);
		if (args.length > 0) {
			try {
				int value = Integer.parseInt(args[0]);
				// Same conversion as the rain command: 10 minutes becomes 12000 for both values,
				// and counts above 1789569 wrap in int arithmetic.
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
