package com.telrotro.CoreIO;

import com.telrotro.CoreIO.permissions.Permissions;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.function.BooleanSupplier;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.SPacketChat;
import net.minecraft.server.MinecraftServer;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;

import standin.Console;

import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Starts the stand-in server once per test run, the same way the console does, in the working
 * directory target/test-run; each test drives it with console lines.
 */
public abstract class ServerTest {
    /**
     * Set from Console.server, so all test classes share one running server.
     */
    protected static MinecraftServer server;

    @BeforeAll
    static void startServer() throws IOException {
        // The server starts only once per JVM, and the old files are deleted only before that
        // start; later classes reuse it.
        if (Console.server == null) {
            for (String f : new String[]{"config", "CoreIO", "world", "world_nether", "world_the_end", "ops.json", "banned-players.json", "usernamecache.json", "server.properties"})
                FileUtils.deleteQuietly(new File(f));
            Console.start();
        }
        server = Console.server;
    }

    @AfterEach
    void leaveAll() {
        // Copied first because logout removes the player from the list being iterated.
        for (EntityPlayerMP p : new ArrayList<>(server.func_184103_al().func_181057_v()))
            server.func_184103_al().logout(p);
    }

    /** Runs console lines, e.g. "join Alice", "Alice /heal", "/say hi". */
    protected static void console(String... lines) {
        for (String line : lines)
            Console.handle(line);
    }

    protected static EntityPlayerMP player(String name) {
        return Console.player(name);
    }

    /** Joins the players, makes the first an operator, and forgets what they received so far. */
    protected static void join(String op, String... others) {
        console("join " + op, "op " + op);
        for (String name : others)
            console("join " + name);
        // Cleared only after every join, so join messages about later players are dropped too.
        clear(op);
        for (String name : others)
            clear(name);
    }

    protected static void clear(String name) {
        player(name).field_71135_a.field_147371_a.received.clear();
    }

    /** The chat lines the player received, without colour codes. */
    protected static List<String> said(String name) {
        List<String> lines = new ArrayList<>();
        List<Packet> received = player(name).field_71135_a.field_147371_a.received;
        synchronized (received) {
            for (Packet p : received)
                if (p instanceof SPacketChat c)
                    lines.add(c.getChatComponent().func_150260_c().replaceAll("\u00a7.", ""));
        }
        return lines;
    }

    /** Runs a line as the player and returns what that player received from it. */
    protected static List<String> run(String name, String command) {
        // Cleared first, so only this command's output is returned; anything received earlier is
        // lost.
        clear(name);
        console(name + " " + command);
        return said(name);
    }

    protected static String last(String name) {
        List<String> lines = said(name);
        // Empty string rather than null, so callers can compare directly.
        return lines.isEmpty() ? "" : lines.get(lines.size() - 1);
    }

    /** Sets a node in one of the default permission system's files and reloads it. */
    protected static void setPermission(String file, String node, String value) throws IOException {
        File f = new File("config/CoreIO/perms/" + file + ".properties");
        Properties table = new Properties();
        try (FileInputStream in = new FileInputStream(f)) {
            table.load(in);
        }
        table.setProperty(node, value);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // store rewrites the whole file in ISO 8859-1 and drops any comments it had; reload
            // makes the new value count at once.
            table.store(out, null);
        }
        Permissions.reload();
    }

    /** Waits until the player stands at x, z; a teleport's cooldown is set just after the move. */
    protected static void waitAt(String name, double x, double z) throws InterruptedException {
        waitFor(() -> player(name).field_70165_t == x && player(name).field_70161_v == z, 10000);
        Thread.sleep(50);
    }

    protected static void waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end)
            console("wait 0.02");
        // Checked once more after the deadline, so a late success still passes and a failure names
        // the timeout.
        assertTrue(condition.getAsBoolean(), "condition not met within " + millis + " ms");
    }
}
