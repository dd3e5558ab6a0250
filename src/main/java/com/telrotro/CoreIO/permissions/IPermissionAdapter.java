/*
 * Contract shared by the permission back ends: a yes/no check, the value attached to a permission
 * and its numeric form with a fallback, the sender's main group and all groups, and a reload.
 */
package com.telrotro.CoreIO.permissions;

import java.util.Collection;

import net.minecraft.command.ICommandSender;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IPermissionAdapter {


	public boolean hasSenderPermission(@NotNull ICommandSender sender, @NotNull String perm);
	
	/**
	 * Null when no value applies to the sender.
	 */
	@Nullable
	public String getHighestPriorityChild(@NotNull ICommandSender sender, @NotNull String perm);
	
	public double getHighestPriorityNumber(@NotNull ICommandSender sender, @NotNull String perm, double def);
	
	public String getMostRelevantGroup(@NotNull ICommandSender sender);
	
	public Collection<String> getGroups(@NotNull ICommandSender sender);
	
	public void reload();

}
