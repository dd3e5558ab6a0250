/*
 * Clears both weather flags in a world's WorldInfo and optionally stores a duration taken from the
 * second argument. The world is looked up by the first argument's name, with the sender's own
 * world used when no world matches. Use requires the commands.weather permission.
 */
package com.telrotro.CoreIO.commands.weather;

import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.BaseIO.util.WorldUtils;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.storage.WorldInfo;

import org.jetbrains.annotations.NotNull;

public class Sun extends SimpleCommand {

	@Override
	public String commandUsage(ICommandSender sender) {
		return "commands.sun.usage";
	}
	
	@Override
	public List<String> commandNames() {
		return Collections.singletonList("sun");
	}

	@Override
	public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
		// Without any argument nothing is changed and only the usage text is sent.
		if (args.length == 0) {
			MessageUtils.messageToSender(sender, commandUsage(sender));
			return;
		}
		
		World world = WorldUtils.getWorld(args[0]);
		WorldInfo info;
		
		// An unmatched world name silently falls back to the sender's current world rather than
		// failing.
		if (world == null) {
			info = sender.func_130014_f_().func_72912_H();
		}
		else {
			info = world.func_72912_H();
		}
		
		// Sun sets both flags false, the opposite of Storm.
		info.func_76084_b(false);
		info.func_76069_a(false);
		
		if (args.length > 1) {
			try {
				int duration = Integer.parseInt(args[1]);
				// The argument is multiplied by 1200 before storing, so 10 gives 12000 in both
				// setters.
				info.func_76080_g(duration * 1200);
				info.func_76090_f(duration * 1200);
			}
			catch (NumberFormatException e) {
				MessageUtils.messageToSender(sender, "commands.weather.invalidarg", args[1]);
			}
		}
	}

	@Override
	public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
		return Permissions.hasPermission(sender, "commands.weather");
	}
	
	@Override
	protected String tabCompletions() {
		return null;
	}
}
