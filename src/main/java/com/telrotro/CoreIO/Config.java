/*
 * Holds CoreIO's settings as static fields. setupConfig reads six of them from CoreIO.cfg in the
 * data folder, and the other fields keep the values they start with. The finally block writes the
 * file back even when loading fails, and save writes it again on request.
 */
package com.telrotro.CoreIO;

import com.telrotro.CoreIO.util.Logger;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import net.minecraftforge.common.config.Configuration;

public class Config {

    /**
     * Built when the class loads, from CoreIO.dataPath, giving the path
     * "config/CoreIO/CoreIO.cfg".
     */
    private static final Configuration cfg = new Configuration(new File(CoreIO.dataPath + "CoreIO.cfg"));

    public static String tempbanMessage = "Banned without reason.";
    public static int newdayPercentage;
    public static String[] firstLogInCommands;
    public static boolean differentGroups;
    public static String nickPrefix;
    public static List<String> disabledCommands;
    // Read only by the older classes that are kept beside the current ones.
    public static boolean mdUpdate;
    public static boolean playerHasToStandStill = true;
    public static String[] checkCommands = new String[0];
    public static int spawnPreDelay;
    public static int spawnPostDelay;
    public static String configFolderPath = CoreIO.dataPath;
    public static int maxPlayerHomes = 5;
    public static String dateFormat = "dd-MM-yyyy HH:mm:ss";

    public static void setupConfig() {
        try {
            cfg.load();
            // The default entries use %s for the player name when the commands are formatted.
            firstLogInCommands = cfg.getStringList("firstLoginCommands", "general", new String[]{"say Welcome our new player %s to the server", "kit "}, "Commands that will be executed when a new player joins the server (formatting arguments: 1.playername - see https://docs.oracle.com/javase/8/docs/api/java/util/Formatter.html#dpos");
            tempbanMessage = cfg.getString("tempbanMessage", "general", "Banned without reason.", "The default tempban message");
            // The setting is declared with bounds of 1 to 100 and a default of 50.
            newdayPercentage = cfg.getInt("newdayPercentage", "general", 50, 1, 100, "The percentage of sleeping players to skip the night.");
            differentGroups = cfg.getBoolean("differentGroups", "basicPermissions", true, "Wether users and ops should be in different group");
            nickPrefix = cfg.getString("nickPrefix", "general", "~", "The prefix for chat messages from a player with nickname");
            // Arrays.asList gives a fixed-size list. CoreIO.registerCommands compares command
            // names with it, ignoring case.
            disabledCommands = Arrays.asList(cfg.getStringList("disabledCommands", "general", new String[0], "As list of disabled (CoreIO) commands"));
        } catch (Exception e) {
            Logger.fatal("Unable to load Config!", e);
        } finally {
            cfg.save();
        }
    }

    public static void save() {
        cfg.save();
    }
}
