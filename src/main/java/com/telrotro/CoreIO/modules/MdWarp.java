/*
 * Keeps one in-memory map of named warp positions, loaded from a per-world file when the singleton
 * is built. The whole map is written back after every add or remove. Lookups and the listing read
 * only the map and never touch the file.
 */
package com.telrotro.CoreIO.modules;

import com.google.gson.reflect.TypeToken;
import com.telrotro.BaseIO.util.DataUtils;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.Position;
import com.telrotro.CoreIO.CoreIO;
import com.telrotro.CoreIO.util.Logger;

import java.lang.reflect.Type;
import java.util.HashMap;

import net.minecraft.command.ICommandSender;

import org.jetbrains.annotations.Contract;

public class MdWarp {
	
	/**
	 * Gson needs this generic type so the stored data comes back as a String-to-Position map
	 * rather than as untyped objects.
	 */
	private static final Type serialType = new TypeToken<HashMap<String, Position>>(){}.getType();
	
	/**
	 * Built eagerly, so loading happens when the class is first used, and CoreIO.worldFolder must
	 * already be set by then.
	 */
	private static final MdWarp INSTANCE = new MdWarp();
	
	public HashMap<String, Position> warps;
	
	private MdWarp() {
		Logger.info("Starting Module 'WarpPoints'");
		// Set before load so that warps is not null when load finds no data.
		this.warps = new HashMap<>();
		load();
	}
	
	@Contract(pure = true)
	public static MdWarp instance() {
		return INSTANCE;
	}
	
	public void addWarpPoint(String name, Position point) {
		this.warps.put(name, point);
		save();
	}
	
	public void removeWarpPoint(String name) {
		this.warps.remove(name);
		save();
	}
	
	public boolean checkIfWarpPointExists(String name) {
		// A name mapped to a null position counts as absent here.
		return this.warps.get(name) != null;
	}
	
	public void displayAvailableWarpPoints(ICommandSender sender) {
		// With no warp points nothing is sent at all, not even the header.
		if(this.warps.size() > 0) {
			String tempWarpPoints;
		    MessageUtils.messageToSender(sender, "warp.list.head");
            tempWarpPoints = MessageUtils.getTranslation(sender, "warp.list.color");
            for (String currWarpPoint : this.warps.keySet()) {
                tempWarpPoints = tempWarpPoints + currWarpPoint + ", ";
            }
            // Cuts the trailing ", ". For example, keys home and spawn build "<color>home, spawn,
            // ", which is sent as "<color>home, spawn". The order follows HashMap iteration, not
            // insertion.
            MessageUtils.messageToSender(sender, tempWarpPoints.substring(0, tempWarpPoints.length() - 2));
        }
	}
	
	@SuppressWarnings("unchecked")
	private void load() {
		Logger.info("Loading warp points");
		HashMap<String, Position> data = (HashMap<String, Position>) DataUtils.loadData(serialType, CoreIO.worldFolder + "warppoints");
		// A null result keeps the empty map from the constructor.
		if(data != null) {
			this.warps = data;
		} else {
			Logger.error("Error loading warp points! (npe)");
		}
	}
	
	private void save() {
		Logger.info("Saving warp points");
		DataUtils.saveData(this.warps, serialType, CoreIO.worldFolder + "warppoints");
	}

}
