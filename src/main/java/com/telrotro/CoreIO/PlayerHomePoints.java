package com.telrotro.CoreIO;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatComponentText;

/**
 * All players' homes are kept in one list and told apart by owner display name and home name. The
 * whole object is serialized to playerhomes.dat.
 */
public class PlayerHomePoints implements Serializable {
	public final long serialVersionUID = 1L;
	/**
	 * Every player's homes share this list. Per-player results come from filtering on the owner.
	 */
	private ArrayList<HomePoint> homes = new ArrayList<HomePoint>();
	
	/**
	 * Add a new home point
	 * @param homePoint the home point to add
	 */	
	public void addHomePoint(HomePoint homePoint){
		this.homes.add(homePoint);
	}
	
	/**
	 * Remove home point
	 * @param remHomePoint the home point to remove
	 */
	public void removeHomePoint(HomePoint remHomePoint){
		// Removal goes through Object.equals, so it only removes the same instance. Callers pass
		// the object returned by checkIfHomePointExists.
		this.homes.remove(remHomePoint);
	}
	
	/**
	 * Print to the player all his home points
	 * @param player 
	 */
	public void listMyHomePoints(EntityPlayerMP player){
		if(getHomeCount(player) > 0){
			player.func_145747_a(new ChatComponentText("§aYou currently have §e" + getHomeCount(player) + " §ahome point(s)"));
			
			// Numbering starts at 1 and counts only this player's homes. If the player's homes sit
			// at list positions 0 and 2, they print as 1 and 2.
			int i = 1;
			for(HomePoint homePoint : homes){
				if(homePoint.getOwner().equals(player.getDisplayName())){
					player.func_145747_a(new ChatComponentText(i + ": " + homePoint.toString()));
					i++;
				}
			}
		}else{
			player.func_145747_a(new ChatComponentText("§eSorry you currently have no home points..."));
		}
	}
	
	/**
	 * Not implemented, always returns null
	 * @param player the player in question
	 */
	public String[] listPlayersHomePoints(EntityPlayerMP player){
		return null;
	}
	
	/**
	 * 
	 * @param player the player in question
	 * @return the player's home points, or null if he has none
	 */
	public ArrayList<HomePoint> getPlayerHomes(EntityPlayerMP player){
		
		if(getHomeCount(player) > 0){
			
			// This is a new list, so changing it leaves the store unchanged.
			ArrayList<HomePoint> playerHomePoints = new ArrayList<HomePoint>();
			
			for(HomePoint homePoint : homes){
				if(homePoint.getOwner().equals(player.getDisplayName())){
					playerHomePoints.add(homePoint);
				}
			}
		
			return playerHomePoints;
		}else{
			return null;
		}
	}
	
	/**
	 * Count how many home points the player has
	 * @param player the player in question
	 * @return number of home points the player has
	 */
	public int getHomeCount(EntityPlayerMP player){
		int homeCount = 0;
		for(HomePoint homePoint : homes){
			// Ownership is by display name, so homes set under an earlier display name no longer
			// count for that player.
			if(homePoint.getOwner().equals(player.getDisplayName())){
				homeCount++;
			}
		}
		
		return homeCount;
	}
	
	/**
	 * Check if a homepoint exists
	 * @param player the player in question
	 * @param name name of the home point
	 * @return the home point if found, otherwise null
	 */
	public HomePoint checkIfHomePointExists(EntityPlayerMP player, String name){
		for(HomePoint homePoint : this.homes){
			if(homePoint.getOwner().equals(player.getDisplayName()) && homePoint.getName().equals(name)){
				return homePoint;
			}
		}
		
		return null;
	}
	
	/**
	 * Save player home points to disk file
	 * @return whether the file was written
	 */
	public boolean save(){
		// configFolderPath is joined directly to the file name, so it must end with a path
		// separator.
		try(FileOutputStream fileOutStream = new FileOutputStream(CoreIO.config.configFolderPath + "playerhomes.dat");
			ObjectOutputStream objectOutStream = new ObjectOutputStream(fileOutStream)){
			
			// This writes every player's homes and replaces the previous file contents.
			objectOutStream.writeObject(this);
			
			return true;
		}catch(FileNotFoundException e){
			// Failures are printed and returned to the caller. The list in memory stays as it is.
			e.printStackTrace();
		}catch(IOException e){
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 * Saves, and tells the player when the file could not be written.
	 */
	public void save(EntityPlayerMP player){
		if(!save()) player.func_145747_a(new ChatComponentText("§4Could not save the home points, the change is lost on restart."));
	}
	
	/**
	 * Load the home points save file
	 */
	public void load(){
		try(FileInputStream fileInStream = new FileInputStream(CoreIO.config.configFolderPath + "playerhomes.dat");
			ObjectInputStream objectInStream = new ObjectInputStream(fileInStream)){
			
			// This replaces CoreIO.playerHomePoints with the object read from disk and does not
			// fill this instance. Anything holding the old instance keeps the old list.
			CoreIO.playerHomePoints = (PlayerHomePoints) objectInStream.readObject();
		}catch(FileNotFoundException e){
			// A missing file leaves the current store unchanged.
			e.printStackTrace();
		}catch(IOException | ClassNotFoundException e){
			// An unreadable file is moved aside, so the next save does not overwrite its homes.
			e.printStackTrace();
			new File(CoreIO.config.configFolderPath + "playerhomes.dat").renameTo(new File(CoreIO.config.configFolderPath + "playerhomes.dat.unreadable"));
		}
	}
	
}
