/*
 * Sets or clears the nickname held in a player's CoreIOStorage: one argument changes the sender's
 * own, and two change a named player's, which needs the "commands.nick.others" permission. An
 * empty argument or the word "clear" stores null, and the sender is shown the argument as typed.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.CoreIOStorage;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unused")
public class Nick extends SimpleCommand {
	@Override
	public String commandUsage(ICommandSender sender) {
		return "commands.nick.usage";
	}

	@Override
	public List<String> commandNames() {
		return Arrays.asList("nick", "nickname");
	}

	@Override
	public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
		switch (args.length) {
			case 0:
				// With no arguments the command re-runs itself with one empty argument, which
				// clears the sender's nickname.
				run(sender, new String[] {""}, options);
				break;
			case 1:
				CoreIOStorage storage = PlayerIO.get(sender);
				storage.nickname = (args[0].isEmpty() || args[0].equals("clear")) ? null : args[0];
				MessageUtils.messageToSender(sender, "commands.nick.success", args[0]);
				break;
			case 2:
				// Three or more arguments match no case, so nothing is changed or sent.
				if (!Permissions.hasPermission(sender, "commands.nick.others")) {
					MessageUtils.messageToSender(sender, "commands.nick.noperm.others");
					return;
				}
				// The name lookup returns null for unknown players, which is reported instead of
				// changing anything.
				CoreIOStorage targetStorage = PlayerIO.get(args[0]);
				if (targetStorage == null) {
					MessageUtils.messageToSender(sender, "commands.playernotfound", args[0]);
					return;
				}
				targetStorage.nickname = (args[1].isEmpty() || args[1].equals("clear")) ? null : args[1];
				MessageUtils.messageToSender(sender, "commands.nick.success.other", args[0], args[1]);
				break;
		}
	}

	@Override
	public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
		return Permissions.hasPermission(sender, "commands.nick");
	}

	@Override
	protected String tabCompletions() {
		return "clear|%p (%p)clear";
	}
}
