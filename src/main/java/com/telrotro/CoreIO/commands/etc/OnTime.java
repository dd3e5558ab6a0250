/*
 * Reports play-time figures kept in each player's CoreIOStorage: one player's totals, the sum over
 * all stored players, the current session of everyone online, a top-N ranking, and an override of
 * a player's total. Totals are held in seconds in onlineSecondsTotal, while login and first-join
 * stamps are epoch milliseconds, so seconds are multiplied by 1000 before Time.formatTimeSpan. Any
 * first argument other than the keywords is taken as a player name. Only "set" writes data, and it
 * calls PlayerIO.save() straight after.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.PlayerUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.BaseIO.util.Time;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.CoreIOStorage;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;

import org.apache.commons.lang3.tuple.Pair;
import org.jetbrains.annotations.NotNull;

public class OnTime extends SimpleCommand {
	@Override
	public String commandUsage(ICommandSender sender) {
		return "commands.ontime.usage";
	}

	@Override
	public List<String> commandNames() {
		return Arrays.asList("ontime", "on");
	}

	/**
	 * Callback when the command is invoked
	 */
	@Override
	public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
		if (args.length == 0) {
			// With no arguments, a player is re-dispatched with their own name and reaches the
			// single-player branch, while the console gets the usage text.
			if (CommandSenderUtils.isPlayer(sender))
				run(sender, new String[]{sender.func_70005_c_()}, options);
			else MessageUtils.messageToSender(sender, commandUsage(sender));
			return;
		}

		switch (args[0]) {
			case "top":
				if (args.length < 3) {
					MessageUtils.messageToSender(sender, commandUsage(sender));
					return;
				}
				// The arguments are count, selector and an optional span, and the span is only
				// passed on to the header message.
				selectTop(sender, Integer.parseInt(args[1]), args[2], args.length < 4 ? null : args[3]);
				break;
			case "all":
				// Players whose map has no "CoreIO" entry are filtered out before their seconds
				// are summed.
				MessageUtils.messageToSender(sender, "commands.ontime.all", PlayerIO.players.values().stream().map(m -> m.get("CoreIO")).filter(Objects::nonNull).mapToLong(s -> ((CoreIOStorage) s).onlineSecondsTotal).sum());
				break;
			case "current":
				PlayerUtils.getOnlinePlayerList().forEach(player -> MessageUtils.messageToSender(sender, "commands.ontime.session",
						player, Time.formatTimeSpan(sender, System.currentTimeMillis() - ((CoreIOStorage) PlayerIO.get(player)).lastLoginMillis)));
				break;
			case "set":
				if (!Permissions.hasPermission(sender, "commands.ontime.set")) {
					MessageUtils.messageToSender(sender, "commands.ontime.set.noperm");
					return;
				}
				if (args.length < 3) {
					MessageUtils.messageToSender(sender, commandUsage(sender));
					return;
				}
				CoreIOStorage storage = PlayerIO.get(args[1]);
				if (storage == null) {
					MessageUtils.messageToSender(sender, "commands.playernotfound", args[1]);
					return;
				}
				// getTime() is divided by 1000 to match the seconds unit of onlineSecondsTotal, so
				// 90500 becomes 90.
				storage.onlineSecondsTotal = Time.readTimeSpan(args[2]).getTime() / 1000;
				PlayerIO.save();
				MessageUtils.messageToSender(sender, "commands.ontime.set.success", args[1], args[2]);
				break;
			//Single player
			default:
				CoreIOStorage p = PlayerIO.get(args[0]);
				if (p == null) {
					MessageUtils.messageToSender(sender, "commands.playernotfound", args[0]);
					return;
				}
				ontimeOnePlayer(sender, args[0], p);
				break;
		}
	}

	/**
	 * Builds the ranking by repeated selection: each pass scans every storage not yet listed,
	 * keeps the one with the strictly largest value for the selector, prints it with its rank, and
	 * adds its UUID to already. With n players this costs about count × n checks, and ties go to
	 * whichever entry the set yields first.
	 */
	private void selectTop(ICommandSender sender, int count, String selector, String span) {
		Set<Map.Entry<UUID, CoreIOStorage>> storages = PlayerIO.getStorages(CoreIOStorage.class).entrySet();
		Set<UUID> already = new HashSet<>();

		MessageUtils.messageToSender(sender, "commands.ontime.top.head", count, selector, span);

		while (already.size() < count) {
			Pair<Long, Map.Entry<UUID, CoreIOStorage>> tempTop = Pair.of(0L, null);
			for (Map.Entry<UUID, CoreIOStorage> entry : storages) {
				if (already.contains(entry.getKey())) continue;

				CoreIOStorage storage = entry.getValue();
				switch (selector) {
					case "afk":

						break;
					case "playtime":
						if (storage.onlineSecondsTotal * 1000 > tempTop.getLeft())
							tempTop = Pair.of(storage.onlineSecondsTotal * 1000, entry);
						break;
					case "servertime":
						// Server time is the age of the first join, so a join two hours ago ranks
						// at 7,200,000 ms.
						long servertime = System.currentTimeMillis() - storage.firstJoinMillis;
						if (servertime > tempTop.getLeft()) tempTop = Pair.of(servertime, entry);
						break;
				}
			}
			// A best value still at 0 means no entry beat zero, for example with an unrecognised
			// selector or a count larger than the number of players, so the loop ends rather than
			// reading a null entry.
			if (tempTop.getLeft() == 0) break; //No matches

			already.add(tempTop.getRight().getKey());
			MessageUtils.messageToSender(sender, "commands.ontime.top", already.size(),
					PlayerUtils.getName(tempTop.getRight().getKey()),
					Time.formatTimeSpan(sender, tempTop.getLeft()));
		}
	}

	@Override
	public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
		return Permissions.hasPermission(sender, "commands.ontime");
	}

	@Override
	protected String tabCompletions() {
		return "%p|all|current|top|set (top)afk,playtime,servertime|(set)%p";
	}

	/**
	 * Prints four lines for one player: a header, the lifetime total, the current session measured
	 * from lastLoginMillis, and the time since first join with its date.
	 */
	private void ontimeOnePlayer(ICommandSender sender, String name, CoreIOStorage p) {
		MessageUtils.messageToSender(sender, "commands.ontime.header", name);
		MessageUtils.messageToSender(sender, "commands.ontime.total", Time.formatTimeSpan(sender, p.onlineSecondsTotal * 1000));
		MessageUtils.messageToSender(sender, "commands.ontime.session", name, Time.formatTimeSpan(sender, System.currentTimeMillis() - p.lastLoginMillis));
		MessageUtils.messageToSender(sender, "commands.ontime.firstlogin", Time.formatTimeSpan(sender, (System.currentTimeMillis() - p.firstJoinMillis)), Time.formatDate(sender, p.firstJoinMillis));
	}
}
