/*
 * Holds a location made of coordinates, look angles and dimension. It can be built from explicit
 * values, from a player's current state, or from block coordinates plus a dimension. Teleports
 * read it field by field, and `PlayerIO` keeps these for homes and previous positions.
 */
package com.telrotro.CoreIO.util;

import java.io.Serializable;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.EnumChatFormatting;

public class Position implements Serializable {
	private static final long serialVersionUID = -6090691672566071450L;
	
	public double x;
	public double y;
	public double z;
	public float plYaw;
	public float plPitch;
	public int dimID;
	
	public Position(double xCoordinate, double yCoordinate, double zCoordinate, float playerYaw, float playerPitch,
			int dimensionID) {
		this.x = xCoordinate;
		this.y = yCoordinate;
		this.z = zCoordinate;
		this.plYaw = playerYaw;
		this.plPitch = playerPitch;
		this.dimID = dimensionID;
	}
	
	public Position(EntityPlayer player) {
		this.x = player.field_70165_t;
		this.y = player.field_70163_u;
		this.z = player.field_70161_v;
		this.plYaw = player.field_70177_z;
		this.plPitch = player.field_70125_A;
		this.dimID = player.field_71093_bK;
	}
	
	/**
	 * Block coordinates become whole-number doubles, with no rotation.
	 */
	public Position(ChunkCoordinates coords, int dim) {
		this.x = coords.field_71574_a;
		this.y =  coords.field_71572_b;
		this.z =  coords.field_71573_c;
		this.plYaw = 0;
		this.plPitch = 0;
		this.dimID = dim;
	}
	
	/**
	 * All fields stay zero, meaning dimension 0 at the origin; used where fields are filled in
	 * afterwards.
	 */
	public Position() {
	}

	/**
	 * Copies in place, so every holder of this object sees the new values.
	 */
	public void setToCoords(Position point) {
		this.x =  point.x;
		this.y = point.y;
		this.z = point.z;
		this.plYaw = point.plYaw;
		this.plPitch = point.plPitch;
		this.dimID = point.dimID;
	}
	
	public boolean equalsRough(Position pos) {
		// Casts truncate toward zero, so 1.9 and 1.2 match; -0.5 and 0.5 also match, since both
		// become 0.
		return pos != null && pos.dimID == this.dimID && (int)pos.x == (int)this.x && (int)pos.y == (int)this.y && (int)pos.z == (int)this.z;
	}
	
	@Override
	public String toString() {
		// Coordinates are rounded for display (10.6 shows as 11) and the string carries chat
		// formatting codes.
		return EnumChatFormatting.GREEN + "DIM " + this.dimID + EnumChatFormatting.ITALIC + EnumChatFormatting.DARK_AQUA + " (" + Math.round(x)
				+ ", " + Math.round(y) + ", " + Math.round(z) + ")";
	}
}
