/*
 * Imports data from a plugins/Essentials directory when it exists. apply copies motd.txt and
 * rules.txt into config/CoreIO and registers each file in warps as a warp through MdWarp after
 * reading it as YAML. It also merges each .yml in userdata into the CoreIOStorage of the player
 * whose UUID is the file's base name. Each file is handled in its own try, so a bad one is logged
 * and skipped, and PlayerIO is saved once after all userdata.
 */
package com.telrotro.CoreIO.integration;

import com.google.common.collect.Maps;
import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.BaseIO.util.Position;
import com.telrotro.BaseIO.util.Utils;
import com.telrotro.BaseIO.util.WorldUtils;
import com.telrotro.CoreIO.modules.MdWarp;
import com.telrotro.CoreIO.util.CoreIOStorage;
import com.telrotro.CoreIO.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.jetbrains.annotations.Nullable;
import org.yaml.snakeyaml.Yaml;

public class Essentials implements IntegrationModule {

    @Override
    public boolean canApply() {
        return new File("plugins/Essentials").isDirectory();
    }

    @Override
    public void apply() {
        File motd = new File("plugins/Essentials/motd.txt");
        if (motd.exists()) {
            Logger.info("Importing motd");
            importMotd(motd);
        }
        File rules = new File("plugins/Essentials/rules.txt");
        if (rules.exists()) {
            Logger.info("Importing rules");
            importRules(rules);
        }
        File warp = new File("plugins/Essentials/warps");
        if (warp.isDirectory()) {
            Logger.info("Importing warppoints");
            // Unlike userdata, warps are not filtered by extension, so every entry in the folder
            // is tried.
            File[] files = warp.listFiles();
            if (files != null) {
                for (File f : files) {
                    importWarpPoint(f);
                }
            }
        }
        File userdata = new File("plugins/Essentials/userdata");
        if (userdata.isDirectory()) {
            Logger.info("Importing userdata");
            File[] files = userdata.listFiles((dir, name) -> name.toLowerCase().endsWith(".yml"));
            if (files != null) {
                // Progress is logged every 100th file: with 250 files, at 100 / 250 and 200 / 250.
                int n = 1;
                for (File f : files) {
                    if (n % 100 == 0) {
                        Logger.info(n + " / " + files.length);
                    }
                    importPlayerdata(f);
                    n++;
                }
            }

            // Saving happens here once, after the whole loop.
            PlayerIO.save();
            Logger.info("Saved new playerdata.");
        }
    }

    @Override
    public String getName() {
        return "Essentials";
    }

    private static final Yaml yaml = new Yaml();

    public void importWarpPoint(File file) {
        try {
            Map<String, Object> data = loadYamlFile(file);
            String name = ((String) data.get("name"));
            Position pos = mapToPosition(data);
            // Without a resolvable position the warp is only logged, not added.
            if (pos == null) {
                Logger.warn(String.format("Could not import warppoint '%s', unknown world '%s'", name, data.get("world")));
            }
            else {
                MdWarp.instance().addWarpPoint(name, pos);
            }
        }
        catch (Exception e) {
            Logger.error("Could not import warppoint of " + file, e);
        }
    }

    public void importMotd(File file) {
        try {
            FileUtils.copyFile(file, new File("config/CoreIO/motd.txt"));
        }
        catch (IOException e) {
            Logger.warn("Could not import the motd!", e);
        }
    }

    public void importRules(File file) {
        try {
            FileUtils.copyFile(file, new File("config/CoreIO/rules.txt"));
        }
        catch (IOException e) {
            Logger.warn("Could not import the rules!", e);
        }
    }

    public void importPlayerdata(File file) {
        try {
            // A base name that is not a UUID throws IllegalArgumentException, which skips the file
            // through the catch below.
            UUID uuid = UUID.fromString(FilenameUtils.getBaseName(file.getName()));
            Map<String, Object> data = loadYamlFile(file);
            CoreIOStorage storage;
            // Existing storage is updated in place, so fields whose keys are missing from the YAML
            // keep their current values.
            if (PlayerIO.exists(uuid)) {
                storage = PlayerIO.get(CoreIOStorage.class, uuid);
            }
            else {
                PlayerIO.insert(storage = new CoreIOStorage(System.currentTimeMillis()), uuid);
            }
            // timestamps
            HashMap<String, Object> timestamps = (HashMap<String, Object>) data.get("timestamps");
            if (timestamps != null) {
                if (timestamps.containsKey("login")) {
                    // The cast needs the loaded value to be a Long; any other type throws
                    // ClassCastException and ends this file's import, leaving the fields set so
                    // far in place.
                    storage.lastLoginMillis = (long) timestamps.get("login");
                }
                if (timestamps.containsKey("logout")) {
                    storage.lastLogoutMillis = (long) timestamps.get("logout");
                }
            }
            // last location
            if (data.containsKey("lastlocation")) {
                storage.lastTpPos = mapToPosition((Map<String, Object>) data.get("lastlocation"));
            }
            // logout location
            if (data.containsKey("logoutlocation")) {
                storage.logoutPos = mapToPosition((Map<String, Object>) data.get("logoutlocation"));
            }
            // homes
            if (data.containsKey("homes")) {
                // Each home becomes a Position, with Position.NULL for entries that cannot be
                // converted. The result is copied into a HashMap because Maps.transformValues
                // returns a lazy view.
                storage.homes = new HashMap<>(Maps.transformValues(((Map<String, Object>) data.get("homes")), o -> Utils.orDefault(mapToPosition((Map<String, Object>)o), Position.NULL)));
            }
            // nickname
            if (data.containsKey("nickname")) {
                storage.nickname = (String) data.get("nickname");
            }
            storage.onLoadFromDisk();
        }
        catch (Exception e) {
            Logger.error("Could not import playerdata of " + file, e);
        }
    }

    @Nullable
    private Position mapToPosition(Map<String, Object> map) {
        try {
            // Every coordinate and angle must load as a Double; an integer value or a missing key
            // throws, and the catch returns null without logging.
            double x = (double) map.get("x");
            double y = (double) map.get("y");
            double z = (double) map.get("z");
            float yaw = (float) ((double) map.get("yaw"));
            float pitch = (float) ((double) map.get("pitch"));
            String worldName = (String) map.get("world");
            // World names resolve through WorldUtils.getID; an unknown name is logged and yields
            // null.
            Integer worldID = WorldUtils.getID(worldName);
            if (worldID == null) {
                Logger.error("world '" + worldName + "' not found");
                return null;
            }
            return new Position(x, y, z, worldID, yaw, pitch);
        }
        catch (Exception e) {
            return null;
        }
    }


    private Map<String, Object> loadYamlFile(File file) {
        // A top-level YAML value that is not a map fails the cast and is ignored silently, while
        // read errors are logged; both cases return an empty map.
        try (FileInputStream in = new FileInputStream(file)) {
            //noinspection unchecked
            return (Map<String, Object>) yaml.load(in);
        }
        catch (ClassCastException ignored) {
        }
        catch (Exception e) {
            Logger.error("Could not read file " + file, e);
        }
        return Collections.emptyMap();
    }
}
