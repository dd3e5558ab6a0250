package com.telrotro.permio.api;

import com.telrotro.permio.exceptions.GroupAlreadyExistsException;
import com.telrotro.permio.exceptions.GroupNotFoundException;
import com.telrotro.permio.exceptions.PlayerNotFoundException;

import java.util.Collection;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;

/**
 * Abstract entry point to the permission system; callers obtain an implementation through
 * getInstance and must handle a null result.
 */
public abstract class PermIO {
	
  // Loads the implementation reflectively; returns null when it is not available.
  public static PermIO getInstance() {
    try {
      // The implementation is looked up by name at run time, so this class compiles and loads
      // without it being present.
      Class<?> clazz = Class.forName("com.telrotro.permio.api.PermIOImpl");
      // Each call builds a new instance through the no-argument constructor, so state is shared
      // only if the implementation keeps it statically.
      return (PermIO) clazz.newInstance();
    } catch (ClassNotFoundException | InstantiationException | IllegalAccessException e) {}
    return null;
  }
  
  public abstract boolean hasPlayerPermission(EntityPlayer ply, String permission);
  
  /**
   * Takes any command sender, so checks can cover senders that are not players.
   */
  public abstract boolean hasSenderPermission(ICommandSender sender, String permission);
  
  public abstract void addPlayerPermission(EntityPlayer ply, String permission) throws PlayerNotFoundException;
  
  public abstract void removePlayerPermission(EntityPlayer ply, String permission) throws PlayerNotFoundException;
  
  public abstract Collection<String> getPlayerPermissions(EntityPlayer ply) throws PlayerNotFoundException;
  
  public abstract void addPlayerToGroup(EntityPlayer ply, String group) throws PlayerNotFoundException, GroupNotFoundException;
  
  public abstract void removePlayerFromGroup(EntityPlayer ply, String group) throws GroupNotFoundException, PlayerNotFoundException;
  
  public abstract Collection<String> getPlayerGroups(EntityPlayer ply) throws PlayerNotFoundException;
  
  /**
   * Returns one group name out of the player's groups.
   */
  public abstract String getPlayerMostRelevantGroup(EntityPlayer ply) throws PlayerNotFoundException;
  
  public abstract String getPlayerPrefix(EntityPlayer ply) throws PlayerNotFoundException;
  
  public abstract void savePlayers();
  
  public abstract void createGroup(String id) throws GroupAlreadyExistsException;
  
  public abstract void deleteGroup(String id) throws GroupNotFoundException;
  
  public abstract void addGroupPermission(String id, String permission) throws GroupNotFoundException;
  
  public abstract void removeGroupPermission(String id, String permission) throws GroupNotFoundException;
  
  public abstract Collection<String> getGroupPermissions(String id) throws GroupNotFoundException;
  
  public abstract void addGroupInheritance(String id, String inherit) throws GroupNotFoundException;
  
  public abstract void removeGroupInheritance(String id, String inherit) throws GroupNotFoundException;
  
  public abstract void setGroupPrefix(String id, String prefix) throws GroupNotFoundException;
  
  public abstract String getGroupPrefix(String id) throws GroupNotFoundException;
  
  public abstract boolean doesGroupExist(String id);
  
  /**
   * Picks a single child of the given permission node for the player, next to the full list
   * returned below.
   */
  public abstract String getHighestPriorityPermissionChildForPlayer(EntityPlayer player, String permissionNode) throws PlayerNotFoundException;
  
  public abstract Collection<String> getPermissionChildrenForPlayer(EntityPlayer player, String permissionNode) throws PlayerNotFoundException;
}
