// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.server.management;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.mojang.authlib.GameProfile;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

public class ServerConfigurationManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    protected final MinecraftServer field_72400_f;
    public final List<EntityPlayerMP> field_72404_b = new CopyOnWriteArrayList<>();
    private final UserListBans field_72401_g = new UserListBans(new File("banned-players.json"));
    private final File opsFile = new File("ops.json");
    private final List<Op> ops = new ArrayList<>();

    private static class Op {
        String uuid, name;
        int level = 4;
    }

    public ServerConfigurationManager(MinecraftServer server) {
        this.field_72400_f = server;
        if (opsFile.exists()) {
            try (Reader r = Files.newBufferedReader(opsFile.toPath(), StandardCharsets.UTF_8)) {
                List<Op> list = GSON.fromJson(r, new TypeToken<List<Op>>() {}.getType());
                if (list != null)
                    ops.addAll(list);
            } catch (IOException | RuntimeException e) {
                System.err.println("Could not load " + opsFile + ": " + e);
            }
        }
    }

    private void saveOps() {
        try (Writer w = Files.newBufferedWriter(opsFile.toPath(), StandardCharsets.UTF_8)) {
            GSON.toJson(ops, w);
        } catch (IOException e) {
            System.err.println("Could not save " + opsFile + ": " + e);
        }
    }

    private Op findOp(GameProfile profile) {
        for (Op op : ops)
            if (profile.getId() != null ? profile.getId().toString().equals(op.uuid) : op.name.equalsIgnoreCase(profile.getName()))
                return op;
        return null;
    }

    public synchronized boolean func_152596_g(GameProfile profile) {
        return profile != null && findOp(profile) != null;
    }

    public synchronized void func_152605_a(GameProfile profile) {
        if (findOp(profile) != null)
            return;
        // New ops always get level 4; the real list takes op-permission-level from
        // server.properties.
        Op op = new Op();
        op.uuid = profile.getId().toString();
        op.name = profile.getName();
        ops.add(op);
        saveOps();
    }

    public synchronized void func_152610_b(GameProfile profile) {
        Op op = findOp(profile);
        if (op != null) {
            ops.remove(op);
            saveOps();
        }
    }

    public EntityPlayerMP func_148545_a(GameProfile profile) {
        WorldServer world = field_72400_f.func_71218_a(0);
        return new EntityPlayerMP(field_72400_f, world, profile, new PlayerInteractionManager(world));
    }

    /**
     * Fixed at 10; the real server reads max-players from server.properties, default 20.
     */
    public int func_72395_o() {
        return 10;
    }

    public UserListBans func_152608_h() {
        return field_72401_g;
    }

    public EntityPlayerMP func_152612_a(String name) {
        for (EntityPlayerMP p : field_72404_b)
            if (p.func_70005_c_().equalsIgnoreCase(name))
                return p;
        return null;
    }

    public EntityPlayerMP func_177451_a(UUID id) {
        for (EntityPlayerMP p : field_72404_b)
            if (p.func_110124_au().equals(id))
                return p;
        return null;
    }
}
