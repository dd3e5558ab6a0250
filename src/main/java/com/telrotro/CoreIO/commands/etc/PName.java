/*
 * Lists usernames from Forge's UsernameCache, ordered by likeness to a query, six per page. The
 * title bar is sent at once, then the sorted page is computed and sent on a new thread.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.UsernameCache;

import org.jetbrains.annotations.NotNull;

public class PName extends SimpleCommand {
	private static final int linesPerPage = 6;

	@Override
	public String commandUsage(ICommandSender sender) {
		return "commands.pname.usage";
	}

	@Override
	public List<String> commandNames() {
		return Collections.singletonList("pname");
	}

	@Override
	public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
		if (args.length == 0) {
			MessageUtils.messageToSender(sender, "commands.pname.missingarg");
			return;
		}
		int page = 1;
		int entryCount = UsernameCache.getMap().size();
		if (args.length == 2) {
			try {
				// A non-numeric page leaves the default of 1 in place without an error.
				page = Integer.parseInt(args[1]);
			} catch (NumberFormatException ignored) {
			}

			// This check runs only when a page is given: page p is valid if its first index
			// (p-1)*6 is below the cache size, so 13 names allow pages 1 to 3.
			if (page < 1 || ((page - 1) * linesPerPage) >= entryCount) {
				MessageUtils.messageToSender(sender, "commands.pname.pageoutofrange");
				return;
			}
		}

		int finalPage = page; //To allow usage in lambda
		// The page count is a ceiling division: 13 names give (13+5)/6 = 3, and page 3 shows
		// entries 13 to min(18,13) = 13.
		MessageUtils.messageToSender(sender, "commands.pname.titlebar", page, (entryCount + linesPerPage - 1) / linesPerPage, (page - 1) * linesPerPage + 1, Math.min(page * linesPerPage, entryCount), linesPerPage, entryCount);
		// The comparator swaps its arguments so the most similar names come first, and similarity
		// is recomputed on every comparison.
		new Thread(() -> UsernameCache.getMap().values().stream()
				.sorted((s1, s2) -> Double.compare(MessageUtils.similarity(args[0], s2), MessageUtils.similarity(args[0], s1)))
				.skip((finalPage - 1) * linesPerPage)
				.limit(linesPerPage)
				.forEachOrdered(s -> MessageUtils.messageToSender(sender, s))).start();
	}

	@Override
	protected String tabCompletions() {
		return null;
	}

	@Override
	public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
		return Permissions.hasPermission(sender, "commands.pname");
	}
}
