/*
 * The Forge mod class that ties CoreIO to the lifecycle events. preInit sets up the logger and
 * config, adds a send filter, registers the player storage class and creates the data folders.
 * init loads translations and registers event handlers. Server start sets serverRunning, picks the
 * world folder, imports on dedicated servers, initialises permissions, registers every command
 * class found on the classpath, and then starts the background loop. Server stop clears the flag.
 * The static fields are shared state for the rest of the mod.
 */
package com.telrotro.CoreIO;

import com.google.common.collect.ImmutableSet;
import com.google.common.reflect.ClassPath;
import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.BaseIO.util.BaseIONetworkManager;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.commands.etc.PTime;
import com.telrotro.CoreIO.events.ChatEventHandler;
import com.telrotro.CoreIO.events.EventBus;
import com.telrotro.CoreIO.integration.Essentials;
import com.telrotro.CoreIO.integration.ImportQuery;
import com.telrotro.CoreIO.modules.MdUpdate;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.CoreIOStorage;
import com.telrotro.CoreIO.util.Logger;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppedEvent;

@Mod(modid = CoreIO.MODID, name = CoreIO.MODNAME, version = CoreIO.VERSION, acceptableRemoteVersions = "*", dependencies = "required-after:BaseIO", acceptedMinecraftVersions = "[1.10.2]")
public class CoreIO {

    public static final String MODID = "CoreIO";
    public static final String MODNAME = "CoreIO";
    public static final String VERSION = "@VERSION@";
    public static final String AUTHOR = "Dev One, Dev Two, Dev Three";
    public static final String WEBSITE = "http://mods.example";
    /**
     * Gives "config/CoreIO/", and permPath adds "perms/" under it.
     */
    public static final String dataPath = "config/" + MODID + "/";
    public static final String permPath = dataPath + "perms/";
    public static String worldFolder;
    public static List<SimpleCommand> commands;
    /**
     * Controls the background loop. It must be true before that thread starts, or the loop ends at
     * once. Volatile, so the loop's thread sees the change at stop.
     */
    public static volatile boolean serverRunning = false;
    // Read only by the older classes that are kept beside the current ones.
    public static Config config;
    public static MdUpdate updater;
    public static PlayerHomePoints playerHomePoints;
    public static SpawnPoint spawnpoint;
    /**
     * Set once when the class loads, not on each server start.
     */
    public static long startTime = System.nanoTime();
    public static Date startDate = new Date();

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        Logger.setLogger(event.getModLog());
        Config.setupConfig();
        BaseIONetworkManager.sendFilters.add(PTime.sendFilter);
        PlayerIO.registerStorage(CoreIOStorage.class);

        try {
            new File(dataPath).mkdirs();
            new File(permPath).mkdirs();
        } catch (Exception e) {
            Logger.fatal("Unable to create CoreIO directorys!");
        }
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        MessageUtils.setupTranslations("com/telrotro/CoreIO/lang");
        registerEvents();
    }

    @Mod.EventHandler
    public void serverLoad(FMLServerStartingEvent event) {
        // This must run before the thread starts at the end of this method, or the background loop
        // sees false and exits at once.
        serverRunning = true;
        // With the dedicated-server check true, the folder is "./CoreIO/". Otherwise, if
        // func_71270_I returns "World1", the folder is "saves/World1/CoreIO/".
        worldFolder = event.getServer().func_71262_S() ? "./" + MODID + "/" : "saves/" + event.getServer().func_71270_I() + "/" + MODID + "/";

        try {
            new File(worldFolder).mkdirs();
        } catch (Exception e) {
            Logger.fatal("Unable to create CoreIO world directory!");
        }

        doIntegration(event.getServer());

        Permissions.init();
        registerCommands(event);

        // A new thread starts on every server start. A loop left over from an earlier start ends
        // on its own once it sees the new server instance.
        new Thread(BackgroundThread.eachSecond).start();
    }

    @Mod.EventHandler
    public void serverStopped(FMLServerStoppedEvent event) {
        // The loop checks the flag at the top of each pass, so it stops after its current pass and
        // sleep.
        serverRunning = false;
    }

    private void registerEvents() {

        MinecraftForge.EVENT_BUS.register(new EventBus());
        MinecraftForge.EVENT_BUS.register(new ChatEventHandler());
    }

    private void doIntegration(MinecraftServer server) {
        if (!server.func_71262_S()) return; // Import only on dedicated servers.

        new ImportQuery(new Essentials()).query();
    }

    private void registerCommands(FMLServerStartingEvent event) {

        commands = new ArrayList<>();

        try {
            // Covers top-level classes in this package and all its subpackages.
            ImmutableSet<ClassPath.ClassInfo> classes = ClassPath.from(CoreIO.class.getClassLoader()).getTopLevelClassesRecursive("com.telrotro.CoreIO.commands");
            for (ClassPath.ClassInfo info : classes) {
                try {
                    // Any class that is not a SimpleCommand, or that lacks a usable no-argument
                    // constructor, throws here. The error is logged and the next class is still
                    // tried.
                    SimpleCommand cmd = (SimpleCommand) info.load().newInstance();
                    // A command is skipped if any of its names matches a disabled entry, ignoring
                    // case. For example, a disabled entry "Home" also disables "home".
                    if (cmd.commandNames().stream().anyMatch(s -> Config.disabledCommands.stream().anyMatch(t -> t.equalsIgnoreCase(s)))) continue;
                    commands.add(cmd);
                    event.registerServerCommand(cmd);
                } catch (Exception e) {
                    Logger.fatal("Unexpected expection while loading command '" + info.getName() + "'", e);
                }
            }
        } catch (Exception e) {
            Logger.fatal("Could not load commands!", e);
        }

        // Sorting by func_71517_b happens after registration, so it orders only the commands list
        // and not the order in which commands were registered.
        commands.sort(Comparator.comparing(SimpleCommand::func_71517_b));
    }
}
