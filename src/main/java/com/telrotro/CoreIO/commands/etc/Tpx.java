/*
 * Teleports the sender or a named player, choosing the form by the number of arguments. One or two
 * arguments target either a world found by the first argument (its position lookup) or another
 * player. Three or four give coordinates, and five or more name a player, dimension and
 * coordinates. Any exception during parsing, casting or lookup ends in the usage message.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.PlayerUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.BaseIO.util.WorldUtils;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.jetbrains.annotations.NotNull;

public class Tpx extends SimpleCommand {

	@Override
	public String commandUsage(ICommandSender sender) {
		return "commands.tpx.usage";
	}

	@Override
	public List<String> commandNames() {
		return Arrays.asList("tpx", "teleport", "tele", "tp2p");
	}

	@Override
	public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
		// A console cannot be moved itself, so it is refused for a single argument or for a
		// numeric first argument. For example, "5 64 10" is refused, but "Steve 0 64 0" passes.
		if ((CommandSenderUtils.isConsole(sender)) && (args.length == 1 || args.length > 0 && args[0].matches("-?\\d+"))) {
			MessageUtils.messageToSender(sender, "This command can only be used by a player.");
			return;
		}
		try {
			switch (args.length) {
			case 0:
				MessageUtils.messageToSender(sender, commandUsage(sender));
				return;
			case 1:
				// A world found by the first argument wins over a player of that name, and the
				// argument is then parsed as the integer dimension id.
				World world = WorldUtils.getWorld(args[0]);
				if (world != null) {
					BlockPos coords = world.func_175694_M();
					PlayerUtils.teleportPlayer((EntityPlayerMP) sender, Integer.parseInt(args[0]), coords.func_177958_n(),
							coords.func_177956_o(), coords.func_177952_p(), 0, 0);
					return;
				}
				// Copies the target's dimension, position and rotation, so the sender ends up
				// facing the same way.
				EntityPlayer player = PlayerUtils.getPlayer(args[0]);
				if (player != null) {
					PlayerUtils.teleportPlayer((EntityPlayerMP) sender, player.field_71093_bK, player.field_70165_t,
							player.field_70163_u, player.field_70161_v, player.field_70177_z, player.field_70125_A);
					return;
				}
				MessageUtils.messageToSender(sender, "commands.playernotfound", args[0]);
				return;
			case 2:
				// With two arguments, the world form moves the player named second, but the player
				// form moves the first-named player to the second.
				world = WorldUtils.getWorld(args[0]);
				if (world != null) {
					BlockPos coords = world.func_175694_M();
					PlayerUtils.teleportPlayer(PlayerUtils.getPlayer(args[1]), Integer.parseInt(args[0]), coords.func_177958_n(),
							coords.func_177956_o(), coords.func_177952_p(), 0, 0);
					return;
				}
				player = PlayerUtils.getPlayer(args[1]);
				if (player != null) {
					PlayerUtils.teleportPlayer(PlayerUtils.getPlayer(args[0]), player.field_71093_bK, player.field_70165_t,
							player.field_70163_u, player.field_70161_v, player.field_70177_z, player.field_70125_A);
					return;
				}
				MessageUtils.messageToSender(sender, "commands.playernotfound", args[1]);
				return;
			case 3:
				// Coordinates are whole numbers in the sender's current dimension and are not
				// centred on the block.
				PlayerUtils.teleportPlayer((EntityPlayerMP) sender, ((EntityPlayer) sender).field_71093_bK, Integer.parseInt(args[0]),
						Integer.parseInt(args[1]), Integer.parseInt(args[2]), 0f, 0f);
				return;
			case 4:
				try {
					// Parsed before the sender is cast, so a console naming a player reaches the catch.
					int dim = Integer.parseInt(args[0]);
					PlayerUtils.teleportPlayer((EntityPlayerMP) sender, dim, Integer.parseInt(args[1]),
							Integer.parseInt(args[2]), Integer.parseInt(args[3]), 0f, 0f);
				} catch (NumberFormatException e) {
					// A first argument that is not a number is taken as a player name, and that
					// player is moved within their own dimension.
					player = PlayerUtils.getPlayer(args[0]);
					if (player != null)
						PlayerUtils.teleportPlayer((EntityPlayerMP) player, player.field_71093_bK, Integer.parseInt(args[1]),
								Integer.parseInt(args[2]), Integer.parseInt(args[3]), 0f, 0f);
					else
						MessageUtils.messageToSender(sender, "commands.playernotfound", args[0]);
				}
				return;
			}
			// Five or more arguments: player, dimension, x, y, z; anything after the fifth is
			// ignored.
			PlayerUtils.teleportPlayer(PlayerUtils.getPlayer(args[0]), Integer.parseInt(args[1]), Integer.parseInt(args[2]),
					Integer.parseInt(args[3]), Integer.parseInt(args[4]), 0, 0);
		} catch (Exception e) {
			MessageUtils.messageToSender(sender, commandUsage(sender));
		}
	}

	@Override
	public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
		return Permissions.hasPermission(sender, "commands.tpx");
	}

	@Override
	protected String tabCompletions() {
		return "%dim|%p %dim|%p";
	}
}
