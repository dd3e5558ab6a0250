package com.telrotro.CoreIO;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

/**
 * There is one spawn for the whole server. Every field is static, so all instances and both the
 * static and instance accessors share the same values.
 */
public class SpawnPoint {
	
	// Properties
	private static double xCoordinate;
    private static double yCoordinate;
    private static double zCoordinate;
    private static float playerYaw;
    private static float playerPitch;
    private static int dimensionID;
    
    /**
     * One Properties object is reused for both saving and loading. The key names must match in
     * saveToFile and loadFromFile.
     */
    private static Properties properties = new Properties();
    
    /**
     * This stays false until a load succeeds or /setspawn runs, and /spawn refuses to teleport
     * while it is false.
     */
    public static boolean isSpawnSet = false;
	
	/**
	 * 
	 * @return X Coordinate
	 */
	public double getSpawnX() {
		return xCoordinate;
	}

	/**
	 * 
	 * @param spawnX set the X spawn point
	 */
	public void setSpawnX(double spawnX) {
		xCoordinate = spawnX;
	}

	/**
	 * 
	 * @return Y Coordinate
	 */
	public static double getSpawnY() {
		return yCoordinate;
	}

	/**
	 * 
	 * @param spawnY set the Y spawn point
	 */
	public void setSpawnY(double spawnY) {
		yCoordinate = spawnY;
	}

	/**
	 * 
	 * @return Z Coordinate
	 */
	public double getSpawnZ() {
		return zCoordinate;
	}
	
	/**
	 * 
	 * @param spawnZ set the Z spawn point
	 */
	public void setSpawnZ(double spawnZ) {
		zCoordinate = spawnZ;
	}
	
	/**
	 * 
	 * @return Yaw
	 */
	public float getYaw() {
		return playerYaw;
	}
	
	/**
	 * 
	 * @param yaw set yaw 
	 */
	public void setYaw(float yaw) {
		playerYaw = yaw;
	}
	
	/**
	 * 
	 * @return pitch
	 */
	public float getPitch() {
		return playerPitch;
	}

	/**
	 * 
	 * @param pitch set pitch
	 */
	public void setPitch(float pitch) {
		playerPitch = pitch;
	}
	
	/**
	 * 
	 * @return dimensionID
	 */	
	public int getDimensionID() {
		return dimensionID;
	}
	
	/**
	 * 
	 * @param dimensionID set dimensionID
	 */
	public static void setDimensionID(int dimensionID) {
		SpawnPoint.dimensionID = dimensionID;
	}
	
	/**
	 * Returns the coordinates and dimension of the saved spawn point in the following format:
	 * DIMid (X,Y,Z)
	 */
	public static String printSpawnCoordinates(){
		
		// For example, dimension -1 at (12.3, 70.4, -5.2) gives "§eDIM-1§f (12,70,-5)".
		return "§eDIM" + dimensionID + "§f ("+ Math.round(xCoordinate)+ "," +Math.round(yCoordinate)+ "," +Math.round(zCoordinate)+")";
	}
	
	/**
	 * Saves the spawn point to a file as a properties file.
	 * @return whether the file was written
	 */
	public boolean saveToFile(){
		// This relative path resolves against the working directory, not configFolderPath.
		try(OutputStream outStream = new FileOutputStream("world/spawnpoint.dat")){
			
			properties.setProperty("xCoordinate", Double.toString(xCoordinate));
			properties.setProperty("yCoordinate", Double.toString(yCoordinate));
			properties.setProperty("zCoordinate", Double.toString(zCoordinate));
			properties.setProperty("playerYaw", Float.toString(playerYaw));
			properties.setProperty("playerPitch", Float.toString(playerPitch));
			properties.setProperty("dimension", Integer.toString(dimensionID));
			
			// Passing null adds no custom comment. Properties.store still writes a date comment
			// line.
			properties.store(outStream, null);
			
			return true;
		}catch(Exception e){
			// Any exception is printed and reported by the result; the new values remain in memory.
			System.out.println("It looks like I could not save the configuration file to disk...");
		}
		return false;
	}
	
	/**
	 * Loads the spawn point from a file as a properties file.
	 */
	public void loadFromFile(){
		//load a properties file
		try(InputStream inStream = new FileInputStream("world/spawnpoint.dat")){
            properties.load(inStream);
            
            // A missing key makes getProperty return null and the parse throw. Values parsed
            // before the failure stay overwritten while isSpawnSet remains false.
            xCoordinate = Double.parseDouble(properties.getProperty("xCoordinate"));
            yCoordinate = Double.parseDouble(properties.getProperty("yCoordinate"));
            zCoordinate = Double.parseDouble(properties.getProperty("zCoordinate"));
            playerYaw = Float.parseFloat(properties.getProperty("playerYaw"));
            playerPitch = Float.parseFloat(properties.getProperty("playerPitch"));
            dimensionID = Integer.parseInt(properties.getProperty("dimension"));
            
            // This is reached only after all six values have parsed.
            isSpawnSet = true;
	    }catch(Exception e){
	        // Every failure, including a malformed value, shows this message.
	        System.out.println("Looks like there is no spawnpoint set yet! Set the spawnpoint ingame with /setspawn");
	    }
	}
}
