/*
 * Keeps saved data for each player in a static map keyed by UUID, loaded from the world folder's
 * playerdata file when the class first initializes and written back by save(). Creating a
 * PlayerStorage registers it in that map, so it can be found by UUID, by stored name, or by a
 * command sender's name.
 */
package com.telrotro.CoreIO.util;

import com.telrotro.BaseIO.util.DataUtils;
import com.telrotro.CoreIO.CoreIO;
import com.telrotro.CoreIO.modules.MdSpawn;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import net.minecraft.command.ICommandSender;

/**
 * Saved data manager for individual players. Every PlayerStorage instance represents a curated dataset for the player specified.
 */
public class PlayerStorage implements Serializable {
	
	private static final long serialVersionUID = 7428084536935641456L;
	public static HashMap<UUID, PlayerStorage> players;
	
	static {
		players = DataUtils.loadData(HashMap.class, CoreIO.worldFolder + "playerdata");
		// An empty map replaces a null load result so later put and get calls have a map to use.
		if(players == null) players = new HashMap<UUID, PlayerStorage>();
	}
	
	public HashMap<String, Position> homes = new HashMap<String, Position>();
	/**
	 * lastTpPos starts at the spawn position current when the object is built; logoutPos starts
	 * null.
	 */
	public Position lastTpPos = MdSpawn.instance().getSpawn(), lastSecondPos = new Position(), logoutPos;
	public long firstJoinMillis, lastLoginMillis, lastLogoutMillis, teleportCooldown, feedCooldown, onlineSecondsTotal;
	public int afkSecondsTotal;
	public String name;
	
	public boolean isFlying, invseeEnabled;
	
	public PlayerStorage(UUID uuid, String displayName, long firstJoin) {
		name = displayName;
		firstJoinMillis = firstJoin;
		// A second instance for the same UUID replaces the earlier entry.
		players.put(uuid, this);
	}
	
	public static PlayerStorage get(UUID uuid) {
		return players.get(uuid);
	}
	
	/**
	 * Linear scan with an exact, case-sensitive match; returns the first hit in map order, or null
	 * if none.
	 */
	public static PlayerStorage get(String name) {
		Iterator<Map.Entry<UUID,PlayerStorage>> iterator = players.entrySet().iterator();
		while(iterator.hasNext()) {
			Map.Entry<UUID,PlayerStorage> entry = iterator.next();	
			PlayerStorage p = entry.getValue();
			if(p.name.equals(name)) return p;
		}
		return null;
	}
	
	public static PlayerStorage get(ICommandSender sender) {
		return get(sender.func_70005_c_());
	}
	
	public static void save() {
		DataUtils.saveData(players, HashMap.class, CoreIO.worldFolder + "playerdata");
	}
}
