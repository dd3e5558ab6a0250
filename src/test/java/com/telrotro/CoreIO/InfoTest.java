package com.telrotro.CoreIO;

import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.CoreIO.commands.etc.Motd;
import com.telrotro.CoreIO.commands.etc.Rules;
import com.telrotro.CoreIO.util.CoreIOStorage;
import com.telrotro.CoreIO.util.MessageUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import net.minecraft.command.ICommand;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.SPacketTimeUpdate;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.WorldInfo;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.common.UsernameCache;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class InfoTest extends ServerTest {

    /** Waits until the player got a line containing text (for commands that answer from a thread). */
    private static List<String> await(String name, String text) throws InterruptedException {
        // Lines sent from a thread come in late, so this polls for up to 15 seconds.
        waitFor(() -> said(name).stream().anyMatch(l -> l.contains(text)), 15000);
        return said(name);
    }

    private static String line(List<String> lines, String start) {
        // Gives "" when no line matches, so callers can test isEmpty() instead of checking for
        // null.
        return lines.stream().filter(l -> l.startsWith(start)).findFirst().orElse("");
    }

    /** The world time in the next time packet the player receives (one is sent every 20 ticks). */
    private static long packetTime(String name) {
        // Clearing first keeps an older time packet from being returned.
        clear(name);
        // Twenty ticks span one send interval. -1 means no time packet came, which makes a
        // comparison fail with a visible value.
        for (int i = 0; i < 20; i++) {
            console("tick");
            // Iterates over a copy, so packets added during the loop do not disturb it.
            for (Packet p : new ArrayList<>(player(name).field_71135_a.field_147371_a.received))
                if (p instanceof SPacketTimeUpdate t)
                    return t.getWorldTime();
        }
        return -1;
    }

    @Test
    void seenReportsOnlineTimeOrLastLogoutPlace() {
        join("InAnna", "InBen");
        assertTrue(run("InAnna", "/seen InBen").get(0).matches("InBen has been online for \\d+s \\(IP: 127.0.0.1\\)\\."));
        // The fifth move argument is the dimension, as the later moves with -1 and 0 show.
        console("move InBen 5 64 7 0", "leave InBen");
        assertTrue(run("InAnna", "/seen InBen").get(0).matches("InBen was last seen \\d+s ago at DIM 0 \\(5.0, 64.0, 7.0\\)\\."));
        assertEquals(List.of("Player InNobody could not be found."), run("InAnna", "/seen InNobody"));
        assertEquals(List.of("/seen <player>"), run("InAnna", "/seen"));
    }

    @Test
    void onTimeShowsEachPlayersFiguresAndRanksThem() throws InterruptedException {
        join("InAnna", "InBen", "InCara");
        // once the background job has seen them stand still, their play time stays put
        waitFor(() -> Stream.of("InBen", "InCara").allMatch(n -> ((CoreIOStorage) PlayerIO.get(player(n))).afkSecondsTotal > 0), 10000);
        assertTrue(String.join("\n", run("InAnna", "/ontime current"))
                .matches("InAnna online this session: \\d+s\nInBen online this session: \\d+s\nInCara online this session: \\d+s"));
        assertEquals(List.of("Playtime of InBen set to 1h."), run("InAnna", "/ontime set InBen 1h"));
        // /on is another name for /ontime.
        run("InAnna", "/on set InCara 2h");
        List<String> ben = run("InAnna", "/ontime InBen");
        assertEquals("--- Playtime of InBen ---", ben.get(0));
        assertEquals("Total playtime: 1h", ben.get(1));
        assertEquals("--- Playtime of InAnna ---", run("InAnna", "/ontime").get(0));
        // Ranked by playtime in descending order. InAnna's few seconds fall outside the top 2.
        assertEquals(List.of("--- Top 2 players by playtime ---", "1. InCara: 2h", "2. InBen: 1h"),
                run("InAnna", "/ontime top 2 playtime"));
        assertEquals(List.of("Player InNobody could not be found."), run("InAnna", "/ontime set InNobody 1h"));
    }

    @Test
    void nearReportsAndLimitsDistancesInBlocks() throws IOException {
        join("InAnna", "InBen", "InCara");
        console("move InAnna 0 64 0", "move InBen 10 64 0", "move InCara 0 64 30");
        // A single target gets one decimal, while the list rounds to whole blocks.
        assertEquals(List.of("InBen is at DIM 0 (10.0, 64.0, 0.0), 10.0 blocks away"), run("InAnna", "/near InBen"));
        assertEquals(List.of("InBen at DIM 0 (10.0, 64.0, 0.0), 10 blocks away", "InCara at DIM 0 (0.0, 64.0, 30.0), 30 blocks away",
                "Nearest player: InBen at DIM 0 (10.0, 64.0, 0.0), distance 10"), run("InAnna", "/nearby"));
        try {
            // With a range of 15, InBen at 10 blocks is in and InCara at 30 is out.
            setPermission("permvaluedefaults", "commands.near.maxrange", "15");
            assertEquals(List.of("InBen at DIM 0 (10.0, 64.0, 0.0), 10 blocks away",
                    "Nearest player: InBen at DIM 0 (10.0, 64.0, 0.0), distance 10"), run("InAnna", "/near"));
            assertEquals(List.of("InCara is not within range."), run("InAnna", "/near InCara"));
            // In another dimension InBen is out of range, even at the same coordinates.
            console("move InBen 10 64 0 -1");
            assertEquals(List.of("InBen is not within range."), run("InAnna", "/near InBen"));
            assertEquals(List.of("There are no players near you."), run("InAnna", "/near"));
        } finally {
            console("move InBen 0 64 0 0");
            // Put back to Integer.MAX_VALUE so that later tests see no range limit.
            setPermission("permvaluedefaults", "commands.near.maxrange", "2147483647");
        }
    }

    @Test
    void pingShowsServerAndClientPing() throws InterruptedException {
        join("InAnna");
        console("InAnna /ping");
        // no ping program or network here: the server figure is -2 (program missing) or -1 (host unreachable)
        List<String> lines = await("InAnna", "Your ping:");
        assertTrue(lines.get(0).matches("Server ping to google.com: -?\\d+ ms"), lines.get(0));
        // The client figure is the player's latency value on the server.
        assertEquals("Your ping: " + player("InAnna").field_71138_i + " ms", lines.get(1));
    }

    @Test
    void modsAndMotdShowTheirLists() {
        join("InAnna");
        assertEquals(List.of("--- Installed mods (2) ---", "BaseIO, CoreIO"), run("InAnna", "/modlist"));
        assertEquals(List.of("--- Message of the day ---", "The Motd is currently empty!"), run("InAnna", "/motd"));
    }

    @Test
    void rulesArePagedSixLinesAPage() throws IOException {
        join("InAnna");
        File file = new File("config/CoreIO/rules.txt");
        List<String> rules = new ArrayList<>();
        for (int i = 1; i <= 12; i++)
            rules.add("Rule " + i);
        try {
            FileUtils.writeLines(file, rules);
            // The test relies on a new Rules instance reading the rewritten file.
            new Rules();
            List<String> page = new ArrayList<>(List.of("--- Rules (page 1 of 2) ---"));
            page.addAll(rules.subList(0, 6));
            assertEquals(page, run("InAnna", "/rules"));
            // Page 0 shows the same lines as page 1.
            assertEquals(page, run("InAnna", "/rules 0"));
            page = new ArrayList<>(List.of("--- Rules (page 2 of 2) ---"));
            page.addAll(rules.subList(6, 12));
            assertEquals(page, run("InAnna", "/rule 2"));
            // A page past the end shows only its title, not an error.
            assertEquals(List.of("--- Rules (page 3 of 2) ---"), run("InAnna", "/rules 3"));
            assertEquals(List.of("/rules [page]"), run("InAnna", "/rules x"));
        } finally {
            // Emptying the file afterwards leads to the "no rules yet" reply below.
            FileUtils.write(file, "");
            new Rules();
        }
        assertEquals(List.of("There are no rules yet."), run("InAnna", "/rules"));
    }

    @Test
    void serverStatsShowsUsedMemoryAsAllocatedMinusFree() throws InterruptedException {
        join("InAnna");
        console("InAnna /serverstats");
        List<String> all = await("InAnna", "Ping to google.com");
        for (String head : new String[]{"--- Memory ---", "--- Performance ---", "Dimension 0: ", "Overall: ", "--- General ---", "Uptime: "})
            assertFalse(line(all, head).isEmpty(), head);
        clear("InAnna");
        console("InAnna /ram -ram");
        List<String> ram = await("InAnna", "Memory:");
        assertEquals("--- Memory ---", ram.get(0));
        Matcher m = Pattern.compile("Memory: (\\d+) MB used, (\\d+) MB free, (\\d+) MB allocated, (\\d+) MB max").matcher(ram.get(1));
        assertTrue(m.matches(), ram.get(1));
        // Used is derived as allocated minus free, e.g. 512 allocated and 200 free give 312 used.
        assertEquals(Long.parseLong(m.group(3)) - Long.parseLong(m.group(2)), Long.parseLong(m.group(1)));
    }

    @Test
    void uptimeAndCoreIoJoinedAsCommands() {
        join("InAnna", "InBen");
        assertTrue(run("InAnna", "/uptime").get(0).matches("Server uptime: .*Second\\(s\\) \\(started .*\\)"));
        assertTrue(run("InAnna", "/cio").get(0).startsWith("Version: "));
        // Both aliases produce the same output.
        assertEquals(run("InAnna", "/cio"), run("InAnna", "/core info"));
        List<String> cmds = run("InAnna", "/coreio cmds");
        assertTrue(cmds.containsAll(List.of("/seen <player>", "/uptime displays elapsed since server was started")));
        assertTrue(run("InAnna", "/coreio reload").get(0).endsWith("CoreIO configuration reloaded."));
        // An unknown subcommand answers nothing.
        assertEquals(List.of(), run("InAnna", "/coreio bogus"));
        assertEquals(List.of("You do not have permission to use this command."), run("InBen", "/uptime"));
    }

    @Test
    void itemTopListRanksChunksByItemsAPageAtATime() throws InterruptedException {
        join("InAnna");
        // Clears earlier drops so that only this test's items are counted.
        console("InAnna /stoplag");
        await("InAnna", "Removed");
        try {
            // x = 16*i + 8 puts one stone in the middle of each of the chunks 0 to 6, which is 7
            // chunks.
            for (int i = 0; i < 7; i++)
                console("move InAnna " + (16 * i + 8) + " 64 8", "drop InAnna minecraft:stone");
            // x 56 lies in chunk 3, which then holds 2 items and ranks first. Page 1 shows a title
            // plus 6 chunks, and page 2 a title plus 1.
            console("move InAnna 56 64 8", "drop InAnna minecraft:stone");
            List<String> first = run("InAnna", "/itemtoplist 0");
            assertEquals(7, first.size());
            assertEquals("--- Dropped items per chunk, page 1 of 2 ---", first.get(0));
            assertEquals("2 items in world (dimension 0) around x 56, z 8", first.get(1));
            List<String> second = run("InAnna", "/itemtoplist world -page 2");
            assertEquals(2, second.size());
            assertEquals("--- Dropped items per chunk, page 2 of 2 ---", second.get(0));
            // A page past the end shows the last page.
            assertEquals(second, run("InAnna", "/itemtoplist 0 -page 9"));
            List<String> bad = run("InAnna", "/itemtoplist -page x");
            // An invalid page is reported, then page 1 follows.
            assertEquals(List.of("Invalid page: x", "--- Dropped items per chunk, page 1 of 2 ---"), bad.subList(0, 2));
            // Dimension -1 has no dropped items, so its single page is only the title.
            assertEquals(List.of("--- Dropped items per chunk, page 1 of 1 ---"), run("InAnna", "/itemtoplist -1"));
        } finally {
            clear("InAnna");
            console("InAnna /stoplag");
            await("InAnna", "Removed");
        }
    }

    @Test
    void stopLagRemovesDroppedItems() throws InterruptedException {
        join("InAnna");
        console("drop InAnna minecraft:stone", "drop InAnna minecraft:dirt 3");
        console("InAnna /clearlag");
        Matcher m = Pattern.compile("Removed (\\d+) dropped items and unloaded (\\d+) unused chunks\\.")
                .matcher(await("InAnna", "Removed").get(0));
        assertTrue(m.matches());
        // At least the two dropped stacks, since other items may also have been lying there.
        assertTrue(Integer.parseInt(m.group(1)) >= 2);
        for (WorldServer w : server.field_71305_c)
            assertTrue(w.field_72996_f.stream().noneMatch(e -> e instanceof EntityItem));
    }

    @Test
    void pNameListsCachedNamesAndReachesTheLastPartialPage() throws InterruptedException {
        join("InAnna");
        // Adds throwaway names until the cache size is not a multiple of 6, so that the last page
        // is partial.
        for (int i = 0; UsernameCache.getMap().size() % 6 == 0; i++)
            console("join InPx" + i, "leave InPx" + i);
        // Example: n = 13 gives last = 3, and the last page lists names 13 to 13 of 13.
        int n = UsernameCache.getMap().size(), last = (n + 5) / 6;
        clear("InAnna");
        console("InAnna /pname InAnna " + last);
        // the names come from a thread after the title bar
        waitFor(() -> said("InAnna").size() == 1 + n - 6 * (last - 1), 10000);
        assertEquals("--- Names, page " + last + " of " + last + " (" + (6 * last - 5) + " to " + n + " of " + n + ") ---", said("InAnna").get(0));
        assertEquals(List.of("That page does not exist."), run("InAnna", "/pname InAnna " + (last + 1)));
        // Unlike /rules, page 0 and a page past the end are refused here.
        assertEquals(List.of("That page does not exist."), run("InAnna", "/pname InAnna 0"));
        assertEquals(List.of("Please give a name to search for."), run("InAnna", "/pname"));
        clear("InAnna");
        console("InAnna /pname InAnna");
        // Without a page it lists the title and the first min(n, 6) names, with the searched name
        // first.
        waitFor(() -> said("InAnna").size() == 1 + Math.min(n, 6), 10000);
        assertEquals("InAnna", said("InAnna").get(1));
    }

    @Test
    void serverMotdSetGetAndClear() throws IOException {
        join("InAnna");
        String old = server.func_71273_Y();
        try {
            assertEquals(List.of("Server MOTD: " + old), run("InAnna", "/servermotd"));
            // The escaped section sign is stored as the real character, in the server and in
            // server.properties.
            assertEquals(List.of("Server MOTD set to: Hello world"), run("InAnna", "/servermotd set Hello \\u00a7aworld"));
            assertEquals("Hello \u00a7aworld", server.func_71273_Y());
            Properties props = new Properties();
            try (FileInputStream in = new FileInputStream("server.properties")) {
                props.load(in);
            }
            assertEquals("Hello \u00a7aworld", props.getProperty("motd"));
            assertEquals(List.of("Server MOTD: Hello world"), run("InAnna", "/servermotd get"));
            assertEquals(List.of("Server MOTD cleared."), run("InAnna", "/servermotd clear"));
            assertEquals("", server.func_71273_Y());
        } finally {
            // Restores the previous MOTD through the console.
            console("/servermotd set " + old);
        }
    }

    @Test
    void dayAndNightSetTheWorldClock() {
        join("InAnna");
        World overworld = DimensionManager.getWorld(0), nether = DimensionManager.getWorld(-1);
        // Both clocks are saved here and restored in finally.
        long o = overworld.func_72820_D(), n = nether.func_72820_D();
        try {
            assertEquals(List.of("Time set to night."), run("InAnna", "/night"));
            assertEquals(13000, overworld.func_72820_D());
            // A dimension can be given by number or, as below, by world name.
            assertEquals(List.of("Time set to day in dimension -1."), run("InAnna", "/day -1"));
            assertEquals(1000, nether.func_72820_D());
            assertEquals(List.of("Time set to night in dimension world_nether."), run("InAnna", "/night world_nether"));
            assertEquals(13000, nether.func_72820_D());
            assertEquals(List.of("Unknown dimension: InNowhere"), run("InAnna", "/day InNowhere"));
            assertEquals(List.of("Unknown dimension: 7"), run("InAnna", "/night 7"));
            // The refused commands left the overworld at night.
            assertEquals(13000, overworld.func_72820_D());
        } finally {
            overworld.func_72877_b(o);
            nether.func_72877_b(n);
        }
    }

    @Test
    void pTimeRewritesTheTimePacketOfChosenPlayers() {
        join("InAnna", "InBen", "InCara");
        // Pairs of argument and expected tick, for example 12pm = 6000. 7:30 gives 1500 and 7:30pm
        // gives 13500, that is (hour - 6) * 1000.
        String[][] fixed = {{"@dusk", "13000"}, {"@dawn", "0"}, {"@12pm", "6000"}, {"@12am", "18000"}, {"@7:30", "1500"},
                {"@7:30pm", "13500"}, {"@4000ticks", "4000"}, {"@night", "18000"}};
        for (String[] f : fixed) {
            assertEquals(List.of("Player time fixed at " + f[0].substring(1) + "."), run("InAnna", "/ptime " + f[0]));
            assertEquals(Long.parseLong(f[1]), packetTime("InAnna"), f[0]);
        }
        run("InAnna", "/playertime @day InBen");
        assertEquals(6000, packetTime("InBen"));
        // InAnna is still fixed at @night from the loop, because the command with a target changed
        // only InBen.
        assertEquals(18000, packetTime("InAnna"));
        // an unfixed time runs on from the chosen time
        World world = player("InCara").field_70170_p;
        long before = world.func_72820_D();
        assertEquals(List.of("Player time set to dusk."), run("InAnna", "/ptime dusk InCara"));
        long time = packetTime("InCara");
        // An unfixed time keeps running, e.g. 40 ticks after setting dusk the packet holds 13040,
        // modulo 24000.
        assertEquals((13000 + world.func_72820_D() - before) % 24000, time);
        assertEquals(List.of("Player time reset to the world time."), run("InAnna", "/ptime reset *"));
        for (String name : new String[]{"InAnna", "InBen", "InCara"}) {
            time = packetTime(name);
            assertEquals(player(name).field_70170_p.func_72820_D(), time, name);
        }
        String usage = "/ptime [@]<day|night|dawn|dusk|reset|7:30|7pm|1000ticks> [player|*]";
        // An unknown word, hour 25, 13pm and a non-numeric tick count each fall back to the usage
        // line.
        for (String bad : new String[]{"noon", "25:00", "13pm", "xticks"})
            assertEquals(List.of(usage), run("InAnna", "/ptime " + bad), bad);
        assertEquals(List.of("Player InNobody could not be found."), run("InAnna", "/ptime day InNobody"));
    }

    @Test
    void weatherCommandsSetWeatherAndItsDuration() {
        join("InAnna");
        WorldInfo info = DimensionManager.getWorld(0).func_72912_H();
        boolean rain = info.func_76059_o(), thunder = info.func_76061_m();
        int rainTime = info.func_76083_p(), thunderTime = info.func_76071_n();
        try {
            // Five minutes become 6000 ticks (1200 a minute), for both rain time and thunder time.
            assertEquals(List.of(), run("InAnna", "/rain world 5"));
            assertTrue(info.func_76059_o() && !info.func_76061_m());
            assertEquals(Arrays.asList(6000, 6000), Arrays.asList(info.func_76083_p(), info.func_76071_n()));
            run("InAnna", "/storm 0");
            assertTrue(info.func_76059_o() && info.func_76061_m());
            // an unknown world name falls back to the sender's world
            run("InAnna", "/sun InNowhere 2");
            assertFalse(info.func_76059_o() || info.func_76061_m());
            // Two minutes become 2400 ticks.
            assertEquals(2400, info.func_76083_p());
            run("InAnna", "/storm 0");
            assertEquals(List.of("Invalid duration: x (whole minutes expected)"), run("InAnna", "/sun 0 x"));
            assertFalse(info.func_76059_o() || info.func_76061_m());
            assertEquals(2400, info.func_76083_p());
            assertEquals(List.of("/rain <dimension> [minutes]"), run("InAnna", "/rain"));
        } finally {
            // Restores the weather the world had before the test.
            info.func_76084_b(rain);
            info.func_76069_a(thunder);
            info.func_76080_g(rainTime);
            info.func_76090_f(thunderTime);
        }
    }

    @Test
    void onTimeSetHasItsOwnPermissionAndAnUnknownNameIsNotFound() throws IOException {
        join("InAnna", "InBen");
        try {
            setPermission("basicpermissions", "commands.ontime", "0");
            // Setting needs its own permission, while viewing is still allowed for InBen.
            assertEquals(List.of("You do not have permission to set play times."), run("InBen", "/ontime set InAnna 5h"));
            assertEquals(List.of("Playtime of InBen set to 1h."), run("InAnna", "/ontime set InBen 1h"));
            assertEquals(List.of("Player InNobody could not be found."), run("InBen", "/ontime InNobody"));
        } finally {
            setPermission("basicpermissions", "commands.ontime", "1");
        }
    }

    @Test
    void stopLagRunsOnTheServerThread() {
        join("InAnna");
        List<Packet> received = player("InAnna").field_71135_a.field_147371_a.received;
        synchronized (received) { // a thread of the command's own could not reply while this is held
            console("InAnna /stoplag");
            // The reply is already there when console returns, so the command ran on the server
            // thread.
            assertTrue(last("InAnna").startsWith("Removed "), last("InAnna"));
        }
    }

    @Test
    void motdThatCouldNotBeReadShowsNothing() throws IOException {
        join("InAnna");
        File file = new File("config/CoreIO/motd.txt");
        String text = FileUtils.readFileToString(file);
        Map<String, ICommand> commands = server.func_71187_D().func_71555_a();
        ICommand motd = commands.get("motd");
        try {
            FileUtils.forceDelete(file);
            file.mkdir(); // a folder cannot be read as lines
            // A new Motd reads the path, now a folder, so nothing is shown.
            commands.put("motd", new Motd());
            assertEquals(List.of(), run("InAnna", "/motd"));
        } finally {
            // Puts back the registered command and the original file contents.
            commands.put("motd", motd);
            FileUtils.deleteDirectory(file);
            FileUtils.write(file, text);
        }
    }

    @Test
    void olderMessagesSplitAtARealOrAnEscapedNewline() {
        join("InLine");
        // Edits the live en_US table, and the finally block puts the original text back.
        Map<String, String> en = MessageUtils.lang.get("en_US");
        String saved = en.get("commands.uptime");
        try {
            // A real newline and the two-character escape must both split the message.
            for (String lineBreak : new String[]{"\n", "\\n"}) {
                en.put("commands.uptime", "Up %1$s" + lineBreak + "since %2$s");
                List<String> lines = run("InLine", "/uptime");
                assertEquals(2, lines.size(), lines.toString());
                assertTrue(lines.get(1).startsWith("since "), lines.toString());
            }
        } finally {
            en.put("commands.uptime", saved);
        }
    }
}
