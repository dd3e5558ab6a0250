/*
 * Keeps one spawn Position in a static field. The field is loaded from the world folder's "spawn"
 * data file when the class initializes and written back on every change. When no saved data
 * exists, load builds a Position from three WorldInfo values of the server and saves it at once,
 * so later loads find the file.
 */
package com.telrotro.CoreIO.modules;

import com.google.gson.reflect.TypeToken;
import com.telrotro.CoreIO.CoreIO;
import com.telrotro.BaseIO.util.DataUtils;
import com.telrotro.CoreIO.util.Position;

import java.lang.reflect.Type;

import net.minecraft.server.MinecraftServer;
import net.minecraft.world.storage.WorldInfo;

public class MdSpawn {

	private static final Type serialType = new TypeToken<Position>(){}.getType(); 
	/**
	 * Must stay after serialType, which load uses, and before spawn. Because spawn has no
	 * initializer, giving it one would overwrite the value load just set.
	 */
	private static MdSpawn INSTANCE = new MdSpawn();
	private static Position spawn;
	
	public static MdSpawn instance() {
		return INSTANCE;
	}
	
	/**
	 * Creating another instance reloads the shared static spawn from disk.
	 */
	public MdSpawn() {
		load();
	}
	
	public Position getSpawn() {
		return spawn;
	}
	
	public void setSpawn(Position pos) {
		spawn = pos;
		save();
	}
	
	public void load() {
		// A null result means no usable saved data and triggers the fallback below.
		spawn = (Position) DataUtils.loadData(serialType, CoreIO.worldFolder + "spawn");
		if(spawn == null) {
			WorldInfo info = MinecraftServer.func_71276_C().func_130014_f_().func_72912_H();
			spawn = new Position(info.func_76079_c(), info.func_76075_d(), info.func_76074_e(), 0, 0, 0);
			save();
		}
	}
	
	public void save() {
		DataUtils.saveData(spawn, serialType, CoreIO.worldFolder + "spawn");
	}
	
}
