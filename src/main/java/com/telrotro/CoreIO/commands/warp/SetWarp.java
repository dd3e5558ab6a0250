/*
 * Creates a warp point, or overwrites one of the same name, at a Position built from the sender,
 * and stores it in the shared MdWarp instance. The existence check only chooses between the "new"
 * and "updated" messages. Use is limited to non-console senders holding commands.warp.modify.
 */
package com.telrotro.CoreIO.commands.warp;

import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.Position;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.modules.MdWarp;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

public class SetWarp extends SimpleCommand {

	@Override
	public String commandUsage(ICommandSender sender) {
		return "commands.setwarp.usage";
	}

	@Override
	public List<String> commandNames() {
		return Arrays.asList("setwarp", "createwarp");
	}

	@Override
	public void run(ICommandSender sender, String[] arguments, Map<String, String[]> options) {
		// With no name the command only shows its usage and stores nothing.
		if (arguments.length > 0) {
			// Both cases go through addWarpPoint, which saves; each sends its own message.
			if (!MdWarp.instance().checkIfWarpPointExists(arguments[0])) {
				MdWarp.instance().addWarpPoint(arguments[0], new Position(sender));
				MessageUtils.messageToSender(sender, "commands.setwarp.new", arguments[0]);
			}
			else {
				MdWarp.instance().addWarpPoint(arguments[0], new Position(sender));
				MessageUtils.messageToSender(sender, "commands.setwarp.updated", arguments[0]);
			}
		}
		else MessageUtils.messageToSender(sender, commandUsage(sender));
	}

	@Override
	public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
		// The console is refused here because run builds the warp's Position from the sender
		// itself.
		return !CommandSenderUtils.isConsole(sender) && Permissions.hasPermission(sender, "commands.warp.modify");
	}
	
	@Override
	protected String tabCompletions() {
		// No completion tag is returned, so no custom completion method is overridden here.
		return null;
	}
}
