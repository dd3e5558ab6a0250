/*
 * Keeps message-of-the-day lines read from config/CoreIO/motd.txt and sends them to whoever runs
 * the command, a header first and then each line as its own message. The file is read once in the
 * constructor, and calling the public loadMotd again replaces the cached lines.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;

import org.apache.commons.io.FileUtils;
import org.jetbrains.annotations.NotNull;

import static com.telrotro.BaseIO.util.MessageUtils.messageToSender;

public class Motd extends SimpleCommand {

	/**
	 * Starts as an empty list, so run has something to check even if the first load fails.
	 */
	private List<String> motd = Collections.emptyList();

	public Motd() {

		loadMotd(new File("config/CoreIO/motd.txt"));
	}

	@Override
	protected String tabCompletions() {

		return null;
	}

	@Override
	public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {

		return Permissions.hasPermission(sender, "commands.motd");
	}

	@Override
	public List<String> commandNames() {

		return Collections.singletonList("motd");
	}

	@Override
	public String commandUsage(ICommandSender sender) {

		return "commands.motd.usage";
	}

	@Override
	public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {

		// If loading failed the list stays as it was (empty at first); an empty file shows nothing,
		// not even the header.
		if (motd.size() > 0) {

			messageToSender(sender, "commands.motd.head");

			for (String currLine : motd) messageToSender(sender, currLine);
		}
	}

	public void loadMotd(File file) {

		Logger.info("Loading motd.txt");

		try {

			if (!file.exists()) {

				Logger.info("It appears that there is no motd.txt file, creating one for you");

				// A missing file is created with a placeholder line and then read like any other
				// file, so the first run shows that placeholder.
				FileUtils.write(file, "The Motd is currently empty!");
			}

			// FileUtils.readLines without a charset argument decodes with the platform default
			// encoding.
			motd = FileUtils.readLines(file);
		} catch (IOException e) {

			// On failure the previous list is kept and the error is only logged, so the command
			// silently shows the old text.
			Logger.error("An error occured while loading the motd from: " + file, e);
		}
	}
}
