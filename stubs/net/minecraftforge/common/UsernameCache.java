// Stand-in for Forge's UsernameCache (not the real class): UUID -> last known name, kept in usernamecache.json.
package net.minecraftforge.common;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import org.apache.logging.log4j.LogManager;

public class UsernameCache {
    private static final File FILE = new File("usernamecache.json");
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static Map<UUID, String> map;

    public static synchronized void setUsername(UUID uuid, String name) {
        load();
        if (name.equals(map.put(uuid, name))) return;
        // Writes the file at once on this thread; Forge saves on a separate thread.
        save();
    }

    public static synchronized String getLastKnownUsername(UUID uuid) {
        load();
        return map.get(uuid);
    }

    public static synchronized Map<UUID, String> getMap() {
        load();
        return ImmutableMap.copyOf(map);
    }

    private static void load() {
        if (map != null) return;
        map = new HashMap<>();
        if (!FILE.exists()) return;
        try (Reader r = Files.newBufferedReader(FILE.toPath(), StandardCharsets.UTF_8)) {
            Map<String, String> raw = GSON.fromJson(r, new TypeToken<Map<String, String>>() { }.getType());
            if (raw != null) raw.forEach((k, v) -> map.put(UUID.fromString(k), v));
        } catch (IOException | RuntimeException e) {
            LogManager.getLogger("UsernameCache").error("Could not read " + FILE, e);
        }
    }

    private static void save() {
        Map<String, String> raw = new HashMap<>();
        map.forEach((k, v) -> raw.put(k.toString(), v));
        try (Writer w = Files.newBufferedWriter(FILE.toPath(), StandardCharsets.UTF_8)) {
            GSON.toJson(raw, w);
        } catch (IOException e) {
            LogManager.getLogger("UsernameCache").error("Could not write " + FILE, e);
        }
    }
}
