/*
 * Deletes a named warp point from the shared MdWarp instance once it is confirmed to exist, then
 * tells the sender the outcome. A missing or unknown name produces a usage or not-found message
 * followed by the list of available warps. Any sender with commands.warp.modify may run it,
 * including the console.
 */
package com.telrotro.CoreIO.commands.warp;

import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.modules.MdWarp;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

public class DelWarp extends SimpleCommand {

	@Override
	public String commandUsage(ICommandSender sender) {
		return "commands.delwarp.usage";
	}

	@Override
	public List<String> commandNames() {
		return Arrays.asList("delwarp", "remwarp", "rmwarp");
	}

    @Override
	public void run(ICommandSender sender, String[] arguments, Map<String, String[]> options) {
		// Only the first argument is read; any further arguments are ignored.
		if (arguments.length > 0) {
			if (MdWarp.instance().checkIfWarpPointExists(arguments[0])) {
				MdWarp.instance().removeWarpPoint(arguments[0]);
				MessageUtils.messageToSender(sender, "commands.delwarp.sucess", arguments[0]);
			}
			else {
				MessageUtils.messageToSender(sender, "commands.warp.notfound", arguments[0]);
				// Listing the warps after a failed lookup shows the sender which names would have
				// matched.
				MdWarp.instance().displayAvailableWarpPoints(sender);
			}
		}
		else {
			MessageUtils.messageToSender(sender, commandUsage(sender));
			MdWarp.instance().displayAvailableWarpPoints(sender);
		}
	}

	@Override
	public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
		return Permissions.hasPermission(sender, "commands.warp.modify");
	}
	
	@Override
	protected String tabCompletions() {
		return "%warp";
	}
	
	@Override
	protected Collection<String> customTabCompletions(String tag, List<String> current, ICommandSender sender, String[] allArgs) {
		// Ignores the tag and the typed text and returns a fresh list copied from the warp map's
		// keys, so every stored name is offered.
		return new ArrayList<String>(MdWarp.instance().warps.keySet());
	}
}
