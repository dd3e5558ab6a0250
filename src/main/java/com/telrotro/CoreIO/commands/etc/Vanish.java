/*
 * Lets players be hidden by flipping or setting a stored vanished flag and applying it to the live
 * player entity. A send filter registered once when the class loads drops player spawn packets
 * whose UUID belongs to a vanished player. Vanishing therefore takes effect for new spawns through
 * that filter, using the same stored flag the command writes.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.BaseIO.storage.PlayerStorage;
import com.telrotro.BaseIO.util.BaseIONetworkManager;
import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.CoreIOStorage;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.network.play.server.SPacketSpawnPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

import org.jetbrains.annotations.NotNull;

public class Vanish extends SimpleCommand {
	/**
	 * Reflected UUID field of the spawn packet, found under either of two field names so the
	 * filter can read which player a packet is about.
	 */
	private static final Field uniqueId;
	static{
		uniqueId = ReflectionHelper.findField(SPacketSpawnPlayer.class, "uniqueId", "field_179820_b");
		// Hide spawn packets of vanished players from other clients
		BaseIONetworkManager.sendFilters.add((packet, networkManager) -> {
			try {
				// Returning true lets a packet through, so every packet that is not a player spawn
				// passes.
				if(!(packet instanceof SPacketSpawnPlayer)) return true;
				PlayerStorage storage = PlayerIO.get((UUID) uniqueId.get(packet));
				// Players with no stored data are never hidden.
				return storage == null || !((CoreIOStorage) storage).isVanished;
			} catch (Exception e) {
				// Any reflection or cast failure lets the packet through, so an error never hides
				// a player.
				return true;
			}
		});
	}
	
	@Override
	public String commandUsage(ICommandSender sender) {
		return "commands.vanish.usage";
	}

	@Override
	public List<String> commandNames() {
		return Arrays.asList("vanish", "v");
	}

	@Override
	public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
		// Any argument needs the permission for others, even when the name given is the sender's
		// own.
		if (args.length > 0 && !Permissions.hasPermission(sender, "commands.vanish.others")) {
			MessageUtils.messageToSender(sender, "commands.vanish.other.noperm");
			return;
		}
		CoreIOStorage storage;
		switch (args.length) {
		case 0:
			if(CommandSenderUtils.isConsole(sender)) {
				MessageUtils.messageToSender(sender, commandUsage(sender));
				return;
			}
			storage = PlayerIO.get(sender);
			storage.isVanished = !storage.isVanished;
			break;
		case 1:
			storage = PlayerIO.get(args[0]);
			if(storage == null){
				MessageUtils.messageToSender(sender, "commands.playernotfound", args[0]);
				return;
			}
			storage.isVanished = !storage.isVanished;
			break;
		default:
			storage = PlayerIO.get(args[0]);
			if(storage == null){
				MessageUtils.messageToSender(sender, "commands.playernotfound", args[0]);
				return;
			}
			// Only "on" in any case, or "1", enables vanish; anything else, such as "yes",
			// disables it.
			storage.isVanished = args[1].toLowerCase().equals("on") || args[1].equals("1");
			break;
		}
		// The live entity is updated from the stored flag on every path, so the two stay the same
		// after the command.
		storage.getPlayer().func_82142_c(storage.isVanished);
		storage.getPlayer().func_71016_p();
		// The key for others is used whenever a name was given; for self the name slot is null.
		MessageUtils.messageToSender(sender, args.length > 0 ? "commands.vanish.sucess.other" : "commands.vanish.sucess",
				storage.isVanished ? "enabled" : "disabled", args.length == 0 ? null : args[0]);
	}

	@Override
	public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
		return Permissions.hasPermission(sender, "commands.vanish");
	}

	@Override
	protected String tabCompletions() {
		return "%p on|off";
	}
}
