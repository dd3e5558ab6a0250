/*
 * Moves the sender to a stored warp point through CoreIOUtils.teleportWithDelay, using delays read
 * from the sender's permissions. Names come from the MdWarp instance's warps map, which also feeds
 * tab completion. With no argument it shows usage and the list of warps, while an unknown name
 * only gets a not-found message. Only non-console senders with the commands.warp permission may
 * use it.
 */
package com.telrotro.CoreIO.commands.warp;

import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.modules.MdWarp;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.CoreIOUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

public class Warp extends SimpleCommand {

	@Override
	public String commandUsage(ICommandSender sender) {
		return "commands.warp.usage";
	}

	@Override
	public List<String> commandNames() {
		return Arrays.asList("warp", "w", "warps");
	}

	@Override
	public void run(ICommandSender sender, String[] arguments, Map<String, String[]> options) {
		// Only the first argument is read, and it must match a key in the warps map.
		if (arguments.length > 0) {
			if (MdWarp.instance().checkIfWarpPointExists(arguments[0])) {
				// Each delay is the sender's highest-priority number for its permission key,
				// defaulting to 0.0, and the int cast truncates it, so 2.9 becomes 2. The map
				// lookup runs only after the existence check has passed, and the warp name is
				// passed last.
				CoreIOUtils.teleportWithDelay(sender, MdWarp.instance().warps.get(arguments[0]), (int) Permissions.getHighestPriorityNumber(sender, "commands.warp.predelay", 0.0), (int) Permissions.getHighestPriorityNumber(sender, "commands.warp.postdelay", 0.0), arguments[0]);
			}
			else MessageUtils.messageToSender(sender, "commands.warp.notfound", arguments[0]);
		}
		else {
			MessageUtils.messageToSender(sender, commandUsage(sender));
			MdWarp.instance().displayAvailableWarpPoints(sender);
		}
	}

	@Override
	public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
		return !CommandSenderUtils.isConsole(sender) && Permissions.hasPermission(sender, "commands.warp");
	}
	
	@Override
	protected String tabCompletions() {
		return "%warp";
	}
	
	@Override
	protected Collection<String> customTabCompletions(String tag, List<String> current, ICommandSender sender, String[] allArgs) {
		// Returns a new list copied from the warp names, ignoring the tag and the text typed so
		// far.
		return new ArrayList<String>(MdWarp.instance().warps.keySet());
	}
}
