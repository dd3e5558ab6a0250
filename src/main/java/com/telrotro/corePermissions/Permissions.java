/*
 * Exposes static permission checks for players and command senders, each handing its arguments
 * unchanged to the hasPermission method of the CoreIO permissions class.
 */
package com.telrotro.corePermissions;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;

public class Permissions {
	public Permissions(){}

	public static boolean hasPlayerPermission(EntityPlayer player, String permission){
		return com.telrotro.CoreIO.permissions.Permissions.hasPermission(player, permission);
	}

	/**
	 * Accepts any command sender, not only players, so console or other non-player senders can be
	 * checked too.
	 */
	public static boolean hasSenderPermission(ICommandSender sender, String permission){
		return com.telrotro.CoreIO.permissions.Permissions.hasPermission(sender, permission);
	}

	public static List<Double> getDouble(EntityPlayer player, String permission){
		return new ArrayList<Double>();
	}
}
