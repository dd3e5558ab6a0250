package com.telrotro.CoreIO;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

// Runs the console in new JVMs on one run folder under target/: the Essentials import, then a restart.
class RestartTest {
    /**
     * Resolved against the test working directory, so it sits beside the shared server's folder.
     * It is deleted at the start of the test, not at the end, so its files stay after a failure.
     */
    private static final File DIR = new File("../restart-run").getAbsoluteFile();

    /** A console in its own JVM; everything it prints is kept in out. */
    static class Jvm implements AutoCloseable {
        final Process process;
        final Writer in;
        final List<String> out = new ArrayList<>();

        Jvm(String... props) throws Exception {
            List<String> cmd = new ArrayList<>(List.of(new File(System.getProperty("java.home"), "bin/java").getPath()));
            cmd.addAll(List.of(props));
            // Under Surefire the class path comes from surefire.test.class.path; java.class.path
            // is used otherwise.
            cmd.addAll(List.of("-cp", System.getProperty("surefire.test.class.path", System.getProperty("java.class.path")), "standin.Console"));
            // stderr is merged so stack traces also land in out and in failure messages.
            process = new ProcessBuilder(cmd).directory(DIR).redirectErrorStream(true).start();
            in = new OutputStreamWriter(process.getOutputStream(), StandardCharsets.UTF_8);
            // The reader drains the pipe so the child never blocks on a full buffer; it stops when
            // the stream closes.
            Thread reader = new Thread(() -> {
                try (BufferedReader r = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8))) {
                    for (String line; (line = r.readLine()) != null; )
                        synchronized (out) { out.add(line); }
                } catch (Exception ignored) {
                }
            });
            reader.setDaemon(true);
            reader.start();
        }

        void send(String... lines) throws Exception {
            for (String line : lines)
                in.write(line + "\n");
            in.flush();
        }

        /** Waits (bounded) until count lines contain the text; returns the output so far. */
        List<String> await(String text, int count) throws Exception {
            long end = System.currentTimeMillis() + 20000;
            while (System.currentTimeMillis() < end) {
                synchronized (out) {
                    // Counts matching lines, so await(text, 2) waits for the text to appear a
                    // second time.
                    if (out.stream().filter(l -> l.contains(text)).count() >= count)
                        return new ArrayList<>(out);
                }
                Thread.sleep(20);
            }
            // fail throws, so null is never returned.
            fail("no '" + text + "' within 20 s; output:\n" + String.join("\n", out));
            return null;
        }

        @Override
        public void close() throws Exception {
            try {
                // "stop" lets the console shut down and save; the process is killed only if it has
                // not ended within 20 seconds.
                send("stop");
                in.close();
            } catch (Exception ignored) {
            }
            if (!process.waitFor(20, TimeUnit.SECONDS))
                process.destroyForcibly();
        }
    }

    private static void write(String path, String text) throws Exception {
        FileUtils.write(new File(DIR, path), text, StandardCharsets.UTF_8);
    }

    private static String at(double x, double z) {
        return "{world: world, x: " + x + ", y: 64.0, z: " + z + ", yaw: 0.0, pitch: 0.0}";
    }

    private static boolean has(List<String> out, String line) {
        return out.contains(line);
    }

    @Test
    void essentialsImportAskedOnTheConsoleThenAllDataSurvivesARestart() throws Exception {
        FileUtils.deleteQuietly(DIR);
        // The name-based UUID of "OfflinePlayer:" + name matches EvImp's offline-mode id, so the
        // userdata file is his.
        UUID imp = UUID.nameUUIDFromBytes("OfflinePlayer:EvImp".getBytes(StandardCharsets.UTF_8));
        // "\\n" writes a backslash and n into the file, which must become a line break; "&a" must
        // become the colour code.
        write("plugins/Essentials/motd.txt", "&aWelcome to 100% Ev land\\nSecond line\n");
        write("plugins/Essentials/rules.txt", "Be kind\n");
        write("plugins/Essentials/warps/evgate.yml", "name: evgate\nworld: world\nx: 10.5\ny: 64.0\nz: -3.5\nyaw: 90.0\npitch: 0.0\n");
        // The login and logout timestamps are 360,000 ms (6 minutes) apart.
        write("plugins/Essentials/userdata/" + imp + ".yml", "timestamps:\n  login: 1500000000000\n  logout: 1500000360000\n"
                + "nickname: Impy\nlastlocation: " + at(1.5, 2.5) + "\nhomes:\n  cabin: " + at(20.5, 20.5) + "\n");
        // A partial config disables Ping; the missing keys must be filled with defaults, as
        // newdayPercentage=50 is checked below.
        write("config/CoreIO/CoreIO.cfg", "general {\n    S:disabledCommands <\n        Ping\n     >\n}\n");

        List<String> out;
        try (Jvm jvm = new Jvm()) {
            // No -Dcoreio.import: the console is asked until it answers yes or no, also when both
            // answers come at once.
            jvm.await("Essentials detected!", 1);
            // "maybe" is no answer, so the question is asked a second time, even though "y"
            // already follows.
            jvm.send("maybe", "y");
            jvm.await("Essentials detected!", 2);
            jvm.await("Saved new playerdata.", 1);
            // "wait 0.1" gives each teleport time to finish before the next command.
            jvm.send("join EvImp", "op EvImp", "join EvMute", "EvImp /home cabin", "wait 0.1");
            jvm.await("[EvImp] \u00a7aTeleported to cabin.", 1);
            jvm.send("EvImp /sethome shed", "wait 0.1", "EvImp /warp evgate", "wait 0.1");
            jvm.await("[EvImp] \u00a7aTeleported to evgate.", 1);
            jvm.send("status EvImp", "move EvImp 40 64 40", "EvImp /setspawn", "EvImp /motd", "EvImp /rules", "EvImp hi", "EvImp /ping",
                    "EvImp /kit new evkit", "put EvImp 0 stone 3", "close EvImp",
                    "EvImp /mute EvMute", "EvImp /muteglobal EvMute", "EvMute hello", "move EvMute 7 64 8", "/say mark1");
            // mark1 comes last, so every earlier line has been handled when it appears.
            out = jvm.await("mark1", 1);
        }
        assertTrue(out.stream().anyMatch(l -> l.startsWith("EvImp at (10.5, 64.0, -3.5)")), String.join("\n", out));
        assertTrue(has(out, "[EvImp] \u00a7aHome shed set."), "/sethome works for an imported player");
        assertTrue(has(out, "[EvImp] \u00a7aWelcome to 100% Ev land") && has(out, "[EvImp] Second line"), "motd: & codes, bad format, line break");
        assertTrue(has(out, "[EvImp] Be kind"));
        assertTrue(has(out, "[EvImp] <Impy> hi"), "imported nickname");
        assertTrue(out.stream().anyMatch(l -> l.startsWith("[EvImp] Unknown command")), "Ping is disabled in the config");
        assertTrue(has(out, "[EvMute] [Server] Welcome our new player EvMute to the server"));
        assertFalse(out.stream().anyMatch(l -> l.contains("Welcome our new player EvImp")), "an imported player is not new");
        assertFalse(out.stream().anyMatch(l -> l.contains("<EvMute> hello")));
        assertTrue(FileUtils.readFileToString(new File(DIR, "config/CoreIO/CoreIO.cfg"), StandardCharsets.UTF_8).contains("I:newdayPercentage=50"));
        assertTrue(new File(DIR, "config/CoreIO/perms/basicpermissions.properties").isFile());

        // import=no skips the question, so this start sees only what the first run saved.
        try (Jvm jvm = new Jvm("-Dcoreio.import=no")) {
            // /seen runs before EvMute joins, so it reports where EvMute was at the first run's
            // stop: 7, 64, 8.
            jvm.send("join EvImp", "op EvImp", "EvImp /seen EvMute", "join EvMute", "EvImp /home shed", "wait 0.1");
            jvm.await("[EvImp] \u00a7aTeleported to shed.", 1);
            jvm.send("wait 0.1", "EvImp /home cabin", "wait 0.1");
            jvm.await("[EvImp] \u00a7aTeleported to cabin.", 1);
            jvm.send("wait 0.1", "EvImp /spawn", "wait 0.1");
            jvm.await("[EvImp] \u00a7aTeleported to admin spawn.", 1);
            jvm.send("status EvImp", "wait 0.1", "EvImp /warp evgate", "wait 0.1");
            jvm.await("[EvImp] \u00a7aTeleported to evgate.", 1);
            jvm.send("EvImp /kit evkit", "status EvImp", "EvImp /mute list", "EvImp hi", "EvMute hello", "tab EvImp /home ", "/say mark2");
            out = jvm.await("mark2", 1);
        }
        assertTrue(out.stream().anyMatch(l -> l.startsWith("EvImp at (40.0, 64.0, 40.0)")), "spawn kept: " + out);
        assertTrue(out.stream().anyMatch(l -> l.matches("\\[EvImp] \u00a7eEvMute was last seen \\d+s ago at DIM 0 \\(7.0, 64.0, 8.0\\)\\.")), "logout at stop kept");
        assertTrue(out.stream().anyMatch(l -> l.startsWith("EvImp at") && l.contains("stone")), "kit kept");
        assertTrue(has(out, "[EvImp] \u00a7eEvMute"), "personal mute kept");
        assertTrue(has(out, "[EvImp] <Impy> hi"), "nickname kept");
        // The order of the homes is not fixed, so either order is accepted.
        assertTrue(has(out, "[cabin, shed]") || has(out, "[shed, cabin]"), "completion of an empty last word");
        assertFalse(out.stream().anyMatch(l -> l.contains("<EvMute> hello") || l.contains("Welcome our new player")), "global mute kept, no first login");
    }
}
