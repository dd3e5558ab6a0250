package com.telrotro.CoreIO;

import java.io.Serializable;

/**
 * Home point object
 */
public class HomePoint implements Serializable{
	
	private double xCoordinate;
	private double yCoordinate;
	private double zCoordinate;
	private float playerYaw;
	private float playerPitch;
	private int dimensionID;
	/**
	 * The owner's display name at the time the home was set. Every lookup compares against this
	 * string.
	 */
	private String owner;
	private String name;
	
	/**
	 * 
	 * @param xCoordinate x coordinate
	 * @param yCoordinate y coordinate
	 * @param zCoordinate z coordinate
	 * @param playerYaw the yaw of the player used to set home
	 * @param playerPitch the pitch of the player used to set home
	 * @param dimensionID the dimension ID
	 * @param owner home owner
	 * @param name home name
	 */
	public HomePoint(double xCoordinate, double yCoordinate, double zCoordinate, float playerYaw,
			float playerPitch, int dimensionID, String owner, String name) {
		
		this.xCoordinate = xCoordinate;
		this.yCoordinate = yCoordinate;
		this.zCoordinate = zCoordinate;
		this.playerYaw = playerYaw;
		this.playerPitch = playerPitch;
		this.dimensionID = dimensionID;
		this.owner = owner;
		this.name = name;
	}
	/**
	 * @return the xCoordinate
	 */
	public double getxCoordinate() {
		return xCoordinate;
	}

	/**
	 * @return the yCoordinate
	 */
	public double getyCoordinate() {
		return yCoordinate;
	}

	/**
	 * @return the zCoordinate
	 */
	public double getzCoordinate() {
		return zCoordinate;
	}

	/**
	 * @return the playerYaw
	 */
	public float getPlayerYaw() {
		return playerYaw;
	}

	/**
	 * @return the playerPitch
	 */
	public float getPlayerPitch() {
		return playerPitch;
	}

	/**
	 * @return the dimensionID
	 */
	public int getDimensionID() {
		return dimensionID;
	}

	/**
	 * @return the owner
	 */
	public String getOwner() {
		return owner;
	}

	/**
	 * @return the name
	 */
	public String getName() {
		return name;
	}

	public String toString(){
		// For example, "base" at (10.4, 64.0, -3.6) in dimension 0 gives "base (10,64,-4) DIM0".
		return name + " ("+ Math.round(xCoordinate)+ "," +Math.round(yCoordinate)+ "," +Math.round(zCoordinate) +") DIM" + dimensionID;
	}
	
	/**
	 * Homes with the same owner and name match here, whatever their position. This takes a
	 * HomePoint, so ArrayList.remove and similar calls still use Object.equals, which is identity.
	 */
	public boolean equals(HomePoint homePoint){
		if(homePoint.getOwner().equals(this.owner) && homePoint.name.equals(this.name)){
			return true;
		}else{
			return false;
		}
	}
	
}
