/*
 * Holds persistent per-player records keyed by UUID. The map is loaded from the world folder's
 * playerdata at class load and written back whole by save(). The two-argument constructor
 * registers each new record in the map itself. The static lookups find a record by UUID, by
 * scanning stored names, or by a player sender.
 */
package com.telrotro.CoreIO.util;

import com.telrotro.BaseIO.util.DataUtils;
import com.google.gson.reflect.TypeToken;
import com.mojang.authlib.GameProfile;
import com.telrotro.CoreIO.CoreIO;
import com.telrotro.CoreIO.modules.MdSpawn;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;

public class PlayerIO {

	/**
	 * The full generic map type lets DataUtils rebuild UUID keys and PlayerIO values.
	 */
	private static final Type serialType = new TypeToken<Map<UUID, PlayerIO>>(){}.getType();

	// Static
	public static HashMap<UUID, PlayerIO> players = DataUtils.loadData(serialType,CoreIO.worldFolder + "playerdata");
	static {
		// Without saved data the load yields null, so an empty map is used instead.
		if (PlayerIO.players == null)
			PlayerIO.players = new HashMap<UUID, PlayerIO>();
	}

	
	// Instance
	public HashMap<String, Position> homes = new HashMap<>();
	/**
	 * Evaluated on every construction, the no-argument one included, so the spawn module must be
	 * available whenever a record is created.
	 */
	public Position lastTpPos = MdSpawn.instance().getSpawn();
	public Position lastSecondPos = new Position();
	public Position logoutPos;
	
	public long firstJoinMillis;
	public long lastLoginMillis;
	public long lastLogoutMillis;
	/**
	 * An absolute deadline in epoch milliseconds; PlayerUtils refuses teleports until
	 * currentTimeMillis passes it.
	 */
	public long teleportCooldown;
	public long feedCooldown;
	public long onlineSecondsTotal;
	public int afkSecondsTotal;

	public GameProfile gameProfile;

	public boolean isFlying;
	public boolean invseeEnabled;

	// For GSON
	public PlayerIO() {}

	// Methods
	public PlayerIO(GameProfile gameProfile, long pFirstJoinMillis) {
		this.gameProfile = gameProfile;
		this.firstJoinMillis = pFirstJoinMillis;
		// Registers itself, replacing any earlier record with the same UUID.
		PlayerIO.players.put(gameProfile.getId(), this);
	}

	public static PlayerIO get(UUID uuid) {
		return PlayerIO.players.get(uuid);
	}

	/**
	 * A linear, case-sensitive scan that returns the first match, or null when no stored name
	 * matches.
	 */
	public static PlayerIO get(String name) {
		for(Map.Entry<UUID, PlayerIO> entry : PlayerIO.players.entrySet()) {
			PlayerIO p = entry.getValue();
			if(p.getName().equals(name))
				return p;
		}
		return null;
	}

	public static PlayerIO get(ICommandSender sender) {
		// The sender must be a player, because it is cast to EntityPlayer.
		return PlayerIO.get(PlayerUtils.getUUID((EntityPlayer)sender));
	}

	public static void save() {
		DataUtils.saveData(players, serialType,CoreIO.worldFolder + "playerdata");
	}

	public String getName() {
		return gameProfile.getName();
	}

	public UUID getUUID() {
		return gameProfile.getId();
	}

}
