// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.server.management;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mojang.authlib.GameProfile;

public class UserListBans {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private final File file;
    private final Map<UUID, UserListBansEntry> entries = new LinkedHashMap<>();

    private static class Json {
        String uuid, name, created, source, expires, reason;
    }

    public UserListBans(File file) {
        this.file = file;
        if (!file.exists())
            return;
        try (Reader r = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            List<Json> list = GSON.fromJson(r, new TypeToken<List<Json>>() {}.getType());
            if (list != null)
                for (Json j : list)
                    entries.put(UUID.fromString(j.uuid), new UserListBansEntry(new GameProfile(UUID.fromString(j.uuid), j.name),
                            parse(j.created), j.source, "forever".equals(j.expires) ? null : parse(j.expires), j.reason));
        } catch (IOException | RuntimeException e) {
            System.err.println("Could not load " + file + ": " + e);
        }
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z");
    }

    private static Date parse(String s) {
        try {
            return s == null ? null : format().parse(s);
        } catch (ParseException e) {
            return null;
        }
    }

    private void save() {
        List<Json> list = new ArrayList<>();
        for (UserListBansEntry e : entries.values()) {
            Json j = new Json();
            j.uuid = e.getProfile().getId().toString();
            j.name = e.getProfile().getName();
            j.created = format().format(e.getCreated());
            j.source = e.getSource();
            j.expires = e.func_73680_d() == null ? "forever" : format().format(e.func_73680_d());
            j.reason = e.getReason();
            list.add(j);
        }
        try (Writer w = Files.newBufferedWriter(file.toPath(), StandardCharsets.UTF_8)) {
            GSON.toJson(list, w);
        } catch (IOException e) {
            System.err.println("Could not save " + file + ": " + e);
        }
    }

    public synchronized void func_152687_a(UserListBansEntry entry) {
        entries.put(entry.getProfile().getId(), entry);
        save();
    }

    /**
     * Expired bans are returned as they are; the real list drops expired entries before each
     * lookup.
     */
    public synchronized UserListBansEntry func_152683_b(GameProfile profile) {
        if (profile.getId() != null)
            return entries.get(profile.getId());
        for (UserListBansEntry e : entries.values())
            if (e.getProfile().getName().equalsIgnoreCase(profile.getName()))
                return e;
        return null;
    }

    public synchronized void func_152684_c(GameProfile profile) {
        UserListBansEntry e = func_152683_b(profile);
        if (e != null) {
            entries.remove(e.getProfile().getId());
            save();
        }
    }

    public synchronized GameProfile func_152703_a(String name) {
        for (UserListBansEntry e : entries.values())
            if (e.getProfile().getName().equalsIgnoreCase(name))
                return e.getProfile();
        return null;
    }

    public synchronized List<UserListBansEntry> getEntries() {
        return new ArrayList<>(entries.values());
    }
}
