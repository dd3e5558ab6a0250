/*
 * Reports a server-side round trip by running the system ping command once against a fixed public
 * host, and for players also their own field_71138_i value. The work runs on a new thread so that
 * waiting for the process does not hold up the caller.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

public class Ping extends SimpleCommand {
	@Override
	public String commandUsage(ICommandSender sender) {
		return "commands.ping.usage";
	}

	@Override
	public List<String> commandNames() {
		return Collections.singletonList("ping");
	}

	@Override
	public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
		new Thread(() -> {
			MessageUtils.messageToSender(sender, "commands.ping.server", ping("google.com"));
			if (CommandSenderUtils.isPlayer(sender))
				MessageUtils.messageToSender(sender, "commands.ping.client", ((EntityPlayerMP) sender).field_71138_i);
		}).start();
	}

	@Override
	public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
		return Permissions.hasPermission(sender, "commands.ping");
	}

	@Override
	protected String tabCompletions() {
		return null;
	}

	public static long ping(String host) {
		// The host "local" skips the process and reports 0.
		if (host.equals("local")) return 0;
		try {
			String ops = System.getProperty("os.name").toLowerCase();
			boolean isWindows = ops.contains("window");

			// Windows ping takes its count with -n and others take it with -c, and the measured
			// time includes process start-up.
			long start = System.currentTimeMillis();
			// Building the command
			int result = new ProcessBuilder("ping", isWindows ? "-n" : "-c", "1", host).start().waitFor();
			long end = System.currentTimeMillis();

			// Exit code 1 maps to -1 and any exception maps to -2, while other exit codes still
			// return the elapsed milliseconds.
			return result == 1 ? -1 : (end - start);
		} catch (Exception e) {
			e.printStackTrace();
			return -2;
		}
	}
}
