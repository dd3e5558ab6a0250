/*
 * Holds per-player permissions and group memberships read from players.cfg, one category per
 * player name, in the static players map. Permissions are kept as a map whose values are always
 * true; only its keys reach the file. Each mutator updates the in-memory copy, rewrites the whole
 * list into the player's category and saves immediately. Loading reads GroupPerm.DEFAULT, so
 * GroupPerm's statics initialize first.
 */
package com.telrotro.CoreIO.permissions;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import net.minecraftforge.common.config.Configuration;
import net.minecraftforge.common.config.Property;

public class PlayerPerm {

	protected static Configuration cfg = new Configuration(new File("config/CoreIO/players.cfg"));
	
	private String playername;
	public static HashMap<String, PlayerPerm> players = loadPlayers();
	
	public HashMap<String, Boolean> perms = new HashMap<String, Boolean>();
	public List<String> groups = new ArrayList<String>();

	/**
	 * Used by loadPlayers, where players is still null. It adds no default group because loading
	 * fills groups from the file.
	 */
	private PlayerPerm(String playername, Object u) {
		this.playername = playername;
	}
	
	public PlayerPerm(String playername) {
		this.playername = playername;
		// The default group is also written as the stored groups list, so it loads back after a
		// restart.
		groups.add(GroupPerm.DEFAULT);
		players.put(playername, this);
		// Creating both keys here gives the player a category in the file right away, even with no
		// permissions.
		cfg.getStringList("groups", playername, new String[]{GroupPerm.DEFAULT}, "");
		cfg.getStringList("permissions", playername, new String[]{}, "");
		cfg.save();
	}
	
	public static PlayerPerm get(String playername) {
		return players.get(playername);
	}
	
	public static HashMap<String, PlayerPerm> loadPlayers() {
		HashMap<String, PlayerPerm> result = new HashMap<String, PlayerPerm>();
		
		String[] defaultGroup = new String[]{GroupPerm.DEFAULT};
		for(String playername : cfg.getCategoryNames()) {
			if(playername.equals("general")) continue;
			PlayerPerm player = new PlayerPerm(playername, null);
			// A player stored without a groups key gets the default group.
			player.groups.addAll(Arrays.asList(cfg.getStringList("groups", playername, defaultGroup, "")));
			// Each stored permission maps to true; a name listed twice collapses into one key.
			for(String perm : cfg.getStringList("permissions", playername, new String[]{}, ""))
				player.perms.put(perm, true);
			result.put(playername, player);
		}
		
		cfg.save();
		
		return result;
	}
	
	public void addPermission(String perm) {
		// Adding a permission the player already holds changes nothing in memory but still
		// rewrites and saves the file.
		HashMap<String, Boolean> data = players.get(playername).perms;
		data.put(perm, true);
		// The stored order follows HashMap key order, not the order in which permissions were
		// added.
		cfg.getCategory(playername).put("permissions", new Property("permissions", data.keySet().toArray(new String[]{}), Property.Type.STRING));
		cfg.save();
	}
	
	public void removePermission(String perm) {
		HashMap<String, Boolean> data = players.get(playername).perms;
		// An absent permission returns before writing, so no save happens.
		if(!data.containsKey(perm)) return;
		data.remove(perm);
		cfg.getCategory(playername).put("permissions", new Property("permissions", data.keySet().toArray(new String[]{}), Property.Type.STRING));
		cfg.save();
	}

	public void addGroup(String group) {
		List<String> data = players.get(playername).groups;
		// Unlike GroupPerm, duplicates are refused here, and the name is not checked against known
		// groups.
		if(data.contains(group)) return;
		data.add(group);
		cfg.getCategory(playername).put("groups", new Property("groups", data.toArray(new String[]{}), Property.Type.STRING));
		cfg.save();
	}
	
	public void removeGroup(String group) {
		List<String> data = players.get(playername).groups;
		// Removing the last group leaves an empty list, and the default group is not restored on
		// reload.
		if(!data.contains(group)) return;
		data.remove(group);
		cfg.getCategory(playername).put("groups", new Property("groups", data.toArray(new String[]{}), Property.Type.STRING));
		cfg.save();
	}
	
}
