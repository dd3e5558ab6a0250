/*
 * Keeps a mute list for each player: a player toggles other players' UUIDs in the mutedPlayers set
 * of their own CoreIOStorage, and list prints the muted players by name. Only player senders are
 * handled; others are ignored without any message.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.PlayerUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.CoreIOStorage;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

import static com.telrotro.BaseIO.util.MessageUtils.messageToSender;

public class Mute extends SimpleCommand {

	@Override
	public String commandUsage(ICommandSender sender) {

		return "commands.mute.usage";
	}

	@Override
	public List<String> commandNames() {

		return Collections.singletonList("mute");
	}

	@Override
	public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {

		if(!CommandSenderUtils.isPlayer(sender)) return;

		if (args.length == 0) {

			messageToSender(sender,commandUsage(sender));
			return;
		}

		// Storage is fetched for the sender, so each player's set is separate; the set is changed
		// in place, and no save call happens here.
		CoreIOStorage storage = PlayerIO.get(sender);

		// list is checked before the name lookup, so a player literally named list cannot be muted
		// through this command.
		if (args[0].equals("list")) {

			messageToSender(sender, "commands.mute.list.header", storage.mutedPlayers.size());

			for (UUID playerID : storage.mutedPlayers) {

				// Names are looked up from the stored UUIDs when the list is shown.
				messageToSender(sender, "commands.mute.list.item", PlayerUtils.getName(playerID));
			}

			return;
		}

		// The mute is kept by UUID; the typed name serves only for the lookup and the replies.
		UUID playerID = PlayerUtils.getUUID(args[0]);
		
		if(playerID == null) {
			
			messageToSender(sender, "commands.playernotfound", args[0]);
			return;
		}

		// The same input toggles: running mute with one name twice first adds that player's UUID
		// and then removes it.
		if (storage.mutedPlayers.contains(playerID)) {

			storage.mutedPlayers.remove(playerID);

			messageToSender(sender, "commands.mute.removed", args[0]);
		} else {

			storage.mutedPlayers.add(playerID);

			messageToSender(sender, "commands.mute.added", args[0]);
		}
	}

	@Override
	public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {

		return Permissions.hasPermission(sender, "commands.mute");
	}

	@Override
	protected String tabCompletions() {

		return "list|%p";
	}

}
