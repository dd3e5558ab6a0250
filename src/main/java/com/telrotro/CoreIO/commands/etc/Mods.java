/*
 * Sends the names of all loaded mods, sorted, to a player sender: a header message carrying the
 * count, then one line with the names joined by commas. Senders that are not players, such as the
 * console, get no output at all.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextFormatting;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.ModContainer;

import org.jetbrains.annotations.NotNull;

import static com.telrotro.BaseIO.util.MessageUtils.messageToSender;

public class Mods extends SimpleCommand {

	@Override
	protected String tabCompletions() {

		return null;
	}

	@Override
	public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {

		return Permissions.hasPermission(sender, "commands.mods");
	}

	@Override
	public List<String> commandNames() {

		return Arrays.asList("mods", "modlist");
	}

	@Override
	public String commandUsage(ICommandSender sender) {

		return "commands.mods.usage";
	}

	@Override
	public void run(ICommandSender sender, String[] arguments, Map<String, String[]> options) {

		// The names are collected into an ArrayList explicitly so that Collections.sort can
		// reorder them in place.
		ArrayList<String> modlistStrings = Loader.instance().getModList().stream().map(ModContainer::getName).collect(Collectors.toCollection(ArrayList::new));

		// Natural String order is case-sensitive, so names starting with a capital letter sort
		// before lowercase ones.
		Collections.sort(modlistStrings);

		int modCount = modlistStrings.size();

		if (sender instanceof EntityPlayerMP) {

			String tempModlist = "";

			messageToSender(sender, "commands.mods.head", modCount);

			int i = 0;

			for (String currMod : modlistStrings) {

				// Colours alternate by position, so three mods come out white, gray, white and
				// neighbouring names stay easy to tell apart.
				tempModlist += ((i % 2 == 0) ? TextFormatting.WHITE : TextFormatting.GRAY) + currMod + ", ";

				i++;
			}

			// Cuts the separator added after the last name; for example, "A, B, " becomes "A, B".
			messageToSender(sender, tempModlist.substring(0, tempModlist.length() - 2));
		}
	}
}
