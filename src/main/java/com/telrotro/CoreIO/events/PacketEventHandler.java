/*
 * Checks each incoming packet. For a login-start packet, it looks up the player in the running
 * server's ban list and removes the entry once its func_73680_d date has passed. It returns false
 * on every path, so the caller never cancels the packet.
 */
package com.telrotro.CoreIO.events;

import com.mojang.authlib.GameProfile;
import com.telrotro.CoreIO.util.Logger;

import io.netty.channel.ChannelHandlerContext;

import java.util.Date;

import net.minecraft.network.login.client.C00PacketLoginStart;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.UserListBans;
import net.minecraft.server.management.UserListBansEntry;

public class PacketEventHandler {

	public static boolean onPacket(ChannelHandlerContext ctx, final Object packet) {
		try {
			boolean isCanceled = false;
			// On login, remove the player's ban if it has already expired
			if (packet instanceof C00PacketLoginStart) {
				C00PacketLoginStart c00PacketLoginStart = (C00PacketLoginStart) packet;
				GameProfile player = c00PacketLoginStart.func_149304_c();
				Logger.info("GameProfile: " + player.toString());
				UserListBans bannedPlayerList = MinecraftServer.func_71276_C().func_71203_ab().func_152608_h();
				// Without an id, the login profile is swapped for the one the ban list holds under
				// the same name; a null result, or one still without an id, skips the check.
				if (player.getId() == null) {
					// no id in the login profile: look up the banned profile by name
					player = bannedPlayerList.func_152703_a(player.getName());
					if (player != null && player.getId() != null) {
						UserListBansEntry banEntry = bannedPlayerList.func_152683_b(player);

						// A null date keeps the entry; a date one second in the past removes it,
						// and one in the future leaves it.
						if (banEntry != null && banEntry.func_73680_d() != null && banEntry.func_73680_d().before(new Date())) {
							Logger.info(player.getName() + " got unbanned.");
							bannedPlayerList.func_152684_c(player);
						}

					}
				} else {
					UserListBansEntry banEntry = bannedPlayerList.func_152683_b(player);
					if (banEntry != null && banEntry.func_73680_d() != null && banEntry.func_73680_d().before(new Date())) {
						Logger.info(player.getName() + " got unbanned.");
						bannedPlayerList.func_152684_c(player);
					}
				}
			}
			return isCanceled;
		} catch (Exception e) {
			Logger.error("ERROR HANDLING PACKET " + packet, e);
			// A failure is logged and the packet still goes through, so ban handling never blocks
			// it.
			return false;
		}
	}

}
