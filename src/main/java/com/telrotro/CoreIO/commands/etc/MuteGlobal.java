/*
 * Keeps a server-wide mute table mapping each player UUID to an expiry time in epoch milliseconds,
 * where -1 means permanent. The table is a static map loaded from mutedPlayers.txt in the world
 * folder when the class initialises. It is rewritten in full after every successful mute or
 * unmute. Each line reads uuid (name): millis; the name is there for human readers and is stripped
 * again on load.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.util.PlayerUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.BaseIO.util.Time;
import com.telrotro.CoreIO.CoreIO;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.Logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

import static com.telrotro.BaseIO.util.MessageUtils.messageToSender;

public class MuteGlobal extends SimpleCommand {

	/**
	 * Declared before mutedPlayers because static initialisers run in textual order and load reads
	 * this field.
	 */
	private static final File file = new File(CoreIO.worldFolder + "mutedPlayers.txt");

	public static final Map<UUID, Long> mutedPlayers = load();

	/**
	 * Parsing stops at the first malformed line: the exception ends the loop, and the entries read
	 * so far are returned.
	 */
	public static Map<UUID, Long> load() {

		Logger.info("Loading muted player list");

		Map<UUID, Long> result = new HashMap<>();

		try {

			file.getParentFile().mkdirs();

			file.createNewFile();
		} catch (IOException e) {

			Logger.error("Could not create muted players file", e);
		}

		try (BufferedReader br = new BufferedReader(new FileReader(file))) {

			for (String line; (line = br.readLine()) != null; ) {

				// A line such as "uuid (Alex): 1700" first loses " (Alex)" and then splits into
				// the uuid and 1700.
				String[] data = line.replaceFirst(" \\(.+\\)", "").split(": ");

				result.put(UUID.fromString(data[0]), Long.parseLong(data[1]));
			}
		} catch (Exception e) {

			Logger.error("Could not parse/load muted players list", e);
		}

		return result;
	}

	/**
	 * Writes every entry, expired ones included, looking each name up again at save time.
	 */
	public static void save() {

		Logger.info("Saving muted player list");

		try {

			file.getParentFile().mkdirs();

			file.createNewFile();

			// Opening a PrintWriter on the file truncates it, so the new content replaces
			// everything written before.
			PrintWriter out = new PrintWriter(file);

			mutedPlayers.forEach((k, v) -> out.println(k.toString() + " (" + PlayerUtils.getName(k) + "): " + v));

			out.flush();

			out.close();
		} catch (Exception e) {

			Logger.error("Could not save muted player list", e);
		}
	}

	@Override
	public String commandUsage(ICommandSender sender) {

		return "commands.muteglobal.usage";
	}

	@Override
	public List<String> commandNames() {

		return Collections.singletonList("muteglobal");
	}

	@Override
	public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {

		if (args.length == 0) {

			messageToSender(sender,commandUsage(sender));
			return;
		}

		UUID uuid = PlayerUtils.getUUID(args[0]);

		if (uuid == null) {

			messageToSender(sender, "commands.playernotfound", args[0]);
			return;
		}

		// A single argument removes an existing mute. Given a duration, or given a player who is
		// not muted, the command mutes or re-mutes, so a new duration replaces the old expiry.
		if (args.length <= 1 && mutedPlayers.containsKey(uuid)) {

			mutedPlayers.remove(uuid);

			messageToSender(sender, "Player %s has been unmuted", args[0]);
		} else {

			// -1 marks a permanent mute; otherwise the expiry is now plus the parsed span, so a
			// span of 3600000 ms ends the mute one hour from now.
			long untilDate = -1;

			if (args.length > 1) untilDate = Time.readTimeSpan(args[1]).getTime() + System.currentTimeMillis();

			mutedPlayers.put(uuid, untilDate);

			if (untilDate == -1) messageToSender(sender, "Player %s has been muted permanently", args[0]);
			else messageToSender(sender, "Player %s has been muted until %s", args[0], Time.formatDate(sender, untilDate));
		}

		// Runs after both branches, so every change made in this method is written to the file
		// straight away.
		save();
	}

	@Override
	public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {

		return Permissions.hasPermission(sender, "commands.muteglobal");
	}

	@Override
	protected String tabCompletions() {
		return "%p";
	}
}
