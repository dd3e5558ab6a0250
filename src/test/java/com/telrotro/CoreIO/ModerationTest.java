package com.telrotro.CoreIO;

import com.mojang.authlib.GameProfile;
import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.CoreIO.commands.etc.MuteGlobal;
import com.telrotro.CoreIO.util.CoreIOStorage;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.List;
import java.util.UUID;
import java.util.stream.Stream;

import net.minecraft.network.Packet;
import net.minecraft.network.play.server.SPacketDisconnect;
import net.minecraft.server.management.UserListBans;
import net.minecraft.server.management.UserListBansEntry;

import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Kicks, bans, mutes and /sudo. A kicked player's packet list is taken before the kick and read
 * afterwards.
 */
class ModerationTest extends ServerTest {

    /** The packets a player receives; still readable after the player is kicked. */
    private static List<Packet> inbox(String name) {
        return player(name).field_71135_a.field_147371_a.received;
    }

    /**
     * Text of the first disconnect packet, or null if the player was never kicked.
     */
    private static String kickReason(List<Packet> inbox) {
        synchronized (inbox) {
            for (Packet p : inbox)
                if (p instanceof SPacketDisconnect d)
                    return d.getReason().func_150260_c();
        }
        return null;
    }

    private static boolean online(String name) {
        return server.func_184103_al().func_152612_a(name) != null;
    }

    private static UserListBans bans() {
        return server.func_184103_al().func_152608_h();
    }

    private static String mutedFile() {
        try {
            return FileUtils.readFileToString(new File("CoreIO/mutedPlayers.txt"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Test
    void kickAllKicksEveryOtherPlayerWithATranslatedReason() {
        join("InAnna", "InBen", "InCara");
        // Taken while the players are online; the lists stay readable after /kickall removes them.
        List<Packet> ben = inbox("InBen"), cara = inbox("InCara");
        run("InAnna", "/kickall");
        assertEquals("All players have been kicked.", last("InAnna"));
        assertEquals("You were kicked from the server.", kickReason(ben));
        assertEquals("You were kicked from the server.", kickReason(cara));
        assertTrue(online("InAnna") && !online("InBen") && !online("InCara"));
        console("join InBen");
        // A rejoined player has a new packet list, so it is fetched again.
        ben = inbox("InBen");
        run("InAnna", "/kickall go away");
        // Compared after trim, so spaces around the joined reason words do not matter.
        assertEquals("go away", kickReason(ben).trim());
    }

    @Test
    void kickAfkKicksOnlyPlayersPastTheirThreshold() throws Exception {
        join("InAnna", "InCara");
        try {
            // InBen logs in with a kick threshold of 0 seconds; InAnna and InCara have none (-1)
            setPermission("permvaluedefaults", "CoreIO.afk.kick", "0");
            console("join InBen");
            List<Packet> ben = inbox("InBen");
            // Waiting until all three have some AFK time makes sure InBen is past its 0-second
            // threshold when /kickafk runs.
            waitFor(() -> Stream.of("InAnna", "InBen", "InCara")
                    .allMatch(n -> ((CoreIOStorage) PlayerIO.get(player(n))).afkSecondsTotal > 0), 10000);
            clear("InAnna");
            console("InAnna /kickafk");
            assertTrue(online("InAnna") && online("InCara") && !online("InBen"));
            assertEquals("You were kicked for being AFK.", kickReason(ben));
            // InAnna gets both the command's reply and the broadcast; InCara gets only the
            // broadcast.
            assertTrue(said("InAnna").containsAll(List.of("1 AFK players kicked.", "1 AFK players have been kicked.")));
            assertEquals("1 AFK players have been kicked.", last("InCara"));
        } finally {
            // -1.0 means no threshold again for players who join in later tests.
            setPermission("permvaluedefaults", "CoreIO.afk.kick", "-1.0");
        }
    }

    @Test
    void tempBanKicksAndBansUntilTheSpanIsOver() {
        join("InAnna", "InBen", "InCara");
        List<Packet> cara = inbox("InCara");
        UUID id = player("InCara").func_110124_au();
        try {
            // now is taken before the command, so the expiry can only be later; up to 5000 ms
            // covers the time the command takes.
            long now = System.currentTimeMillis();
            run("InAnna", "/tempban InCara 1d2h30m bye");
            assertTrue(last("InAnna").startsWith("InCara is banned until "));
            assertEquals("bye", kickReason(cara));
            UserListBansEntry ban = bans().func_152683_b(new GameProfile(id, "InCara"));
            assertEquals("bye", ban.getReason());
            // 1d2h30m is 24*60 + 150 = 1590 minutes, 95,400,000 ms.
            long expiry = ban.func_73680_d().getTime() - now - (24 * 60 + 150) * 60000L;
            assertTrue(expiry >= 0 && expiry < 5000, "expiry off by " + expiry);
            console("join InCara");
            assertFalse(online("InCara"));
        } finally {
            // Unbanned in finally, so a failed assertion leaves no ban behind for later tests.
            bans().func_152684_c(new GameProfile(id, "InCara"));
        }
        // a span that reads as nothing is refused
        assertEquals(List.of("The ban time must be longer than zero."), run("InAnna", "/tempban InBen xyz"));
        assertTrue(online("InBen"));
        // A refused span adds no ban entry.
        assertNull(bans().func_152683_b(player("InBen").func_146103_bH()));
        assertEquals(List.of("Player InNobody could not be found."), run("InAnna", "/tempban InNobody 1h"));
        assertEquals(List.of("/tempban <player> <time, e.g. 1d2h30m> [reason]"), run("InAnna", "/tempban InBen"));
    }

    @Test
    void bannedPlayerMayJoinAgainOnceTheBanExpires() throws InterruptedException {
        join("InAnna", "InBen");
        List<Packet> ben = inbox("InBen");
        run("InAnna", "/tempban InBen 2s");
        // With no reason given, the kick uses Config.tempbanMessage.
        assertEquals(Config.tempbanMessage, kickReason(ben));
        console("join InBen");
        assertFalse(online("InBen"));
        // 2100 ms is just past the 2-second ban.
        Thread.sleep(2100);
        console("join InBen");
        assertTrue(online("InBen"));
    }

    @Test
    void muteGlobalSilencesChatUntilTheBackgroundJobLiftsIt() throws Exception {
        join("InAnna", "InBen", "InCara");
        UUID ben = player("InBen").func_110124_au(), cara = player("InCara").func_110124_au();
        assertTrue(run("InAnna", "/muteglobal InBen 2s").get(0).startsWith("Player InBen has been muted until "));
        // The file holds one "uuid (name): expiry" line per muted player; the expiry equals the
        // map value, and a permanent mute is stored as -1.
        assertTrue(mutedFile().contains(ben + " (InBen): " + MuteGlobal.mutedPlayers.get(ben)));
        console("InBen can you hear me");
        assertFalse(said("InCara").contains("<InBen> can you hear me"));
        // The background job lifts the mute in memory and in the file; each is awaited separately.
        waitFor(() -> !MuteGlobal.mutedPlayers.containsKey(ben), 10000);
        waitFor(() -> !mutedFile().contains(ben.toString()), 10000);
        console("InBen free again");
        assertTrue(said("InCara").contains("<InBen> free again"));

        // no span mutes for good; naming a muted player again unmutes
        assertEquals(List.of("Player InCara has been muted permanently"), run("InAnna", "/muteglobal InCara"));
        assertTrue(mutedFile().contains(cara + " (InCara): -1"));
        assertEquals(List.of("Player InCara has been unmuted"), run("InAnna", "/muteglobal InCara"));
        long now = System.currentTimeMillis();
        run("InAnna", "/muteglobal InCara 1d2h30m");
        // Same span as the tempban: 95,400,000 ms after now, within 5000 ms.
        long off = MuteGlobal.mutedPlayers.get(cara) - now - (24 * 60 + 150) * 60000L;
        assertTrue(off >= 0 && off < 5000, "expiry off by " + off);
        // Naming a player with a timed mute unmutes them as well, and their line leaves the file.
        run("InAnna", "/muteglobal InCara");
        assertFalse(mutedFile().contains(cara.toString()));
        assertEquals(List.of("Player InNobody could not be found."), run("InAnna", "/muteglobal InNobody"));
        assertEquals(List.of("/muteglobal <player> [time, e.g. 1h30m]"), run("InAnna", "/muteglobal"));
    }

    @Test
    void muteHidesPrivateMessagesFromTheMutingPlayerOnly() {
        join("InAnna", "InBen", "InCara");
        assertEquals(List.of("You no longer see chat from InBen."), run("InAnna", "/mute InBen"));
        assertEquals(List.of("--- Muted players (1) ---", "InBen"), run("InAnna", "/mute list"));
        clear("InAnna");
        console("InBen /tell InAnna psst", "InBen /tell InCara psst", "InCara /tell InAnna hey");
        assertEquals(List.of("InCara whispers to you: hey"), said("InAnna"));
        // The muted sender's whisper still reaches others, and InCara still gets her own whisper
        // confirmation.
        assertEquals(List.of("InBen whispers to you: psst", "You whisper to InAnna: hey"), said("InCara"));
        assertEquals(List.of("You see chat from InBen again."), run("InAnna", "/mute InBen"));
        clear("InAnna");
        console("InBen /tell InAnna again");
        assertEquals(List.of("InBen whispers to you: again"), said("InAnna"));
        assertEquals(List.of("--- Muted players (0) ---"), run("InAnna", "/mute list"));
        assertEquals(List.of("Player InNobody could not be found."), run("InAnna", "/mute InNobody"));
    }

    @Test
    void sudoRunsCommandsAndChatAsAnotherPlayer() {
        join("InAnna", "InBen", "InCara");
        assertEquals(List.of("Command executed."), run("InAnna", "/sudo InBen tell InCara hi there"));
        assertTrue(said("InCara").contains("InBen whispers to you: hi there"));
        clear("InCara");
        // c: sends the chat line; words after it are dropped
        run("InAnna", "/sudo InBen c:hello all");
        assertEquals(List.of("<InBen> hello"), said("InCara"));
        // only commands the player may use are found
        assertEquals(List.of("The command heal does not exist or that player cannot use it."), run("InAnna", "/sudo InBen heal"));
        assertEquals(List.of("The command nosuch does not exist or that player cannot use it."), run("InAnna", "/sudo InBen nosuch"));
        // operators are exempt
        assertEquals(List.of("InAnna cannot be forced to run commands."), run("InAnna", "/sudo InAnna tell InBen x"));
        assertEquals(List.of("Player InNobody could not be found."), run("InAnna", "/sudo InNobody tell InBen x"));
        assertEquals(List.of("/sudo <player> <command> [arguments] | /sudo <player> c:<message>"), run("InAnna", "/sudo InBen"));
    }
}
