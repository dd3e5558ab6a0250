/*
 * Provides teleport and player-lookup helpers built on PlayerIO records. Every teleport first
 * stores the player's current spot in their record as lastTpPos, then hands off to the BaseIO
 * teleport. `teleportWithDelay` checks and claims the cooldown, counts down on a background
 * thread, and schedules the result on the server thread. Player lookups try online players first
 * and then fall back to a stored PlayerIO profile.
 */
package com.telrotro.CoreIO.util;

import com.telrotro.CoreIO.Config;

import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.world.WorldServer;

public class PlayerUtils {
	public static void teleportPlayer(EntityPlayerMP player, int dimension, double x, double y, double z, float yaw,
			float pitch) {
		// Stored before moving, so lastTpPos is where the player came from; the player must
		// already have a PlayerIO record.
		PlayerIO.get(player).lastTpPos = new Position(player);
		com.telrotro.BaseIO.util.PlayerUtils.teleportPlayer(player, dimension, x, y, z, yaw, pitch);
	}

	public static void teleportPlayer(ICommandSender sender, Position point) {
		// Senders that are not players are ignored without any message.
		if (sender instanceof EntityPlayerMP)
			PlayerUtils.teleportPlayer((EntityPlayerMP) sender, point.dimID, point.x, point.y, point.z, point.plYaw,
					point.plPitch);
	}

	public static boolean isPlayerOp(ICommandSender sender) {
		if (sender instanceof EntityPlayerMP)
			return MinecraftServer.func_71276_C().func_71203_ab()
					.func_152596_g(((EntityPlayerMP) sender).func_146103_bH());
		// A sender that is not a player counts as op only if it is the console.
		return isConsole(sender);
	}

	public static boolean isConsole(ICommandSender sender) {
		return sender instanceof MinecraftServer;
	}

	public static Position getPlayerCoords(ICommandSender sender) {
		if (sender instanceof EntityPlayer)
			return new Position((EntityPlayer) sender);
		else
			return null;
	}

	public static List<String> getOnlinePlayerList() {
		return Arrays.asList(MinecraftServer.func_71276_C().func_71213_z());
	}

	public static void teleportWithDelay(ICommandSender sender, Position pos, int preDelay, int postDelay,
			String targetPos) {
		if (preDelay > 0)
			MessageUtils.messageToSender(sender, "teleport.countdown", preDelay);
		long time = PlayerIO.get(sender).teleportCooldown;
		long curr = System.currentTimeMillis();
		if (time >= curr) {
			// Integer seconds left, rounded down: 4500 ms remaining shows 4.
			MessageUtils.messageToSender(sender, "teleport.cooldown", (int) (time - curr) / 1000);
			return;
		}
		// The cooldown is taken as the request is accepted, so a second request during the
		// countdown is refused; a cancelled teleport gives it back.
		PlayerIO.get(sender).teleportCooldown = curr + preDelay * 1000L + postDelay;
		MinecraftServer server = MinecraftServer.func_71276_C();
		// Runs on a separate thread so the countdown sleeps do not block the server tick; the
		// teleport itself is handed back to the server thread.
		new Thread(() -> {
			// Block coordinates captured once and compared after each one-second sleep.
			ChunkCoordinates position = sender.func_82114_b();
			try {
				for (int i = 0; i < preDelay; i++) {
					Thread.sleep(1000);
					// With the stand-still option off, the countdown always finishes.
					if (!Config.playerHasToStandStill || position.compareTo(sender.func_82114_b()) == 0)
						continue;
					server.func_152344_a(() -> {
						MessageUtils.messageToSender(sender, "tepeport.hasmoved");
						// Restores the value from before the request, which had already passed, so
						// the player can retry at once.
						PlayerIO.get(sender).teleportCooldown = time;
					});
					return;
				}
			} catch (Exception e) {
			}
			server.func_152344_a(() -> {
				PlayerUtils.teleportPlayer(sender, pos);
				MessageUtils.messageToSender(sender, "teleport.done", targetPos);
				// The cooldown starts again after the teleport; postDelay is in milliseconds, since it is
				// added to currentTimeMillis.
				PlayerIO.get(sender).teleportCooldown = System.currentTimeMillis() + postDelay;
			});
		}).start();
	}

	public static EntityPlayerMP getPlayer(String name) {
		// Online players in any loaded world are found first.
		for (WorldServer world : MinecraftServer.func_71276_C().field_71305_c) {
			EntityPlayerMP player = (EntityPlayerMP) world.func_72924_a(name);
			if (player != null)
				return player;
		}
		// Otherwise a stored record with that name supplies its GameProfile to the config manager;
		// the result is null when there is no record.
		PlayerIO p = PlayerIO.get(name);
		if (p != null)
			return MinecraftServer.func_71276_C().func_71203_ab().func_148545_a(
					p.gameProfile);
		return null;
	}

	public static EntityPlayerMP getPlayer(UUID uuid) {
		// Matches online players by profile UUID before trying the stored record.
		for (EntityPlayerMP player : MinecraftServer.func_71276_C().func_71203_ab().field_72404_b)
			if (PlayerUtils.getUUID(player).equals(uuid))
				return player;
		PlayerIO p = PlayerIO.get(uuid);
		if (p != null)
			return MinecraftServer.func_71276_C().func_71203_ab().func_148545_a(
					p.gameProfile);
		return null;
	}

	public static UUID getUUID(EntityPlayer player) {
		return player.func_146103_bH().getId();
	}
}
