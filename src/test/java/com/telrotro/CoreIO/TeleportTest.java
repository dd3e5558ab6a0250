package com.telrotro.CoreIO;

import java.io.IOException;
import java.util.List;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class TeleportTest extends ServerTest {

    /**
     * Undoes what the tests change. The cooldown is set back to Long.MAX_VALUE so requests in
     * other tests cannot expire, and the blocks placed by topAndJumpLandOnTheFirstFreeSpot are
     * cleared.
     */
    @AfterEach
    void restore() throws IOException {
        setPermission("permvaluedefaults", "commands.tpa.requestcooldown", "9223372036854775807");
        console("block 200 70 200 air", "block 200 72 200 air", "block 200 64 205 air", "block 200 65 205 air");
    }

    private static String at(String name) {
        // One decimal per coordinate keeps the strings stable, e.g. 200.5 stays "200.5" and 64
        // reads "64.0".
        return String.format("%d %.1f %.1f %.1f", player(name).field_71093_bK, player(name).field_70165_t, player(name).field_70163_u, player(name).field_70161_v);
    }

    @Test
    void tpaAcceptedTeleportsTheAskerToTheAcceptor() throws InterruptedException {
        join("HoNed", "HoOla");
        console("op HoOla", "move HoOla 91 64 92");
        // A bare /tpa gives only the usage line.
        assertEquals(List.of("/tpa <player>"), run("HoNed", "/tpa"));
        // /call is answered like /tpa.
        assertEquals(List.of("Teleport request sent to HoOla."), run("HoNed", "/call HoOla"));
        assertTrue(last("HoOla").startsWith("HoNed wants to teleport to you."));
        console("HoOla /tpaccept");
        // An accepted request is polled for rather than asserted at once. The /tpx checks below
        // assert straight away.
        waitAt("HoNed", 91, 92);
        assertEquals("HoNed is teleporting to you.", last("HoOla"));
        // Accepting uses up the request, so a second accept through the /tpyes name finds nothing.
        assertEquals(List.of("You have no pending teleport request."), run("HoOla", "/tpyes"));
    }

    @Test
    void requestsAreReplacedDeniedAndExpire() throws IOException, InterruptedException {
        join("HoPat", "HoQin", "HoRay");
        console("op HoQin", "op HoRay", "move HoPat 1 64 101", "move HoQin 2 64 102", "move HoRay 3 64 103");
        // a newer request replaces the older one: HoRay moves, HoPat stays
        console("HoPat /tpa HoQin", "HoRay /tpask HoQin", "HoQin /tpyes");
        waitAt("HoRay", 2, 102);
        assertEquals(1, player("HoPat").field_70165_t);
        // tpahere: the target moves to the asker
        console("HoPat /tpahere HoQin", "HoQin /tpaccept");
        waitAt("HoQin", 1, 101);
        // denied
        console("HoRay /tpa HoPat", "HoPat /tpno");
        // After /tpno the request is gone, so a later accept has nothing to take.
        assertEquals(List.of("You have no pending teleport request."), run("HoPat", "/tpaccept"));
        // expired after commands.tpa.requestcooldown seconds
        setPermission("permvaluedefaults", "commands.tpa.requestcooldown", "1");
        console("HoPat /tpa HoRay");
        // Allows up to 10000 ms for a 1-second expiry.
        waitFor(() -> last("HoRay").equals("The teleport request has expired."), 10000);
        assertEquals(List.of("You have no pending teleport request."), run("HoRay", "/tpaccept"));
    }

    @Test
    void tpaallAsksEveryPlayer() throws InterruptedException {
        join("HoSam", "HoTia");
        console("op HoTia", "move HoTia 4 64 104");
        // The reply has more than one line, and the confirmation is the second.
        assertEquals("Teleport request sent to all players.", run("HoSam", "/tpaall").get(1));
        assertTrue(last("HoTia").startsWith("HoSam sent a teleport request to everyone."));
        console("HoTia /tpaccept");
        waitAt("HoSam", 4, 104);
        console("HoSam /tpdeny");
    }

    @Test
    void consoleMayNotAskForTeleports() {
        join("HoYul", "HoXan");
        for (String line : new String[]{"/tpa HoYul", "/tpahere HoYul", "/tpaall"})
            assertEquals(List.of("You do not have permission to use this command."), AbilitiesTest.consoleRun(line));
        // The refused commands must not reach the named players either.
        assertTrue(said("HoYul").isEmpty() && said("HoXan").isEmpty());
    }

    @Test
    void tpxTakesEachArgumentForm() {
        join("HoUma", "HoVic");
        console("move HoVic 5 64 105");
        console("HoUma /tpx HoVic");
        assertEquals("0 5.0 64.0 105.0", at("HoUma"));
        // A lone number is taken as a dimension: the sender lands at 0 64 0 in dimension -1.
        console("HoUma /teleport -1");
        assertEquals("-1 0.0 64.0 0.0", at("HoUma"));
        // A dimension followed by a player moves that player, not the sender. Here HoVic goes to
        // 1.
        console("HoUma /tele 1 HoVic");
        assertEquals("1 0.0 64.0 0.0", at("HoVic"));
        // The first player is moved to the second, so HoVic joins HoUma in -1.
        console("HoUma /tp2p HoVic HoUma");
        assertEquals("-1 0.0 64.0 0.0", at("HoVic"));
        // Bare coordinates keep the sender's dimension, which is still -1.
        console("HoUma /tpx 6 70 106");
        assertEquals("-1 6.0 70.0 106.0", at("HoUma"));
        console("HoUma /tpx 0 7 70 107");
        assertEquals("0 7.0 70.0 107.0", at("HoUma"));
        // With a player and coordinates, HoVic keeps its own dimension (-1).
        console("HoUma /tpx HoVic 8 70 108");
        assertEquals("-1 8.0 70.0 108.0", at("HoVic"));
        console("HoUma /tpx HoVic 0 9 70 109");
        assertEquals("0 9.0 70.0 109.0", at("HoVic"));
        String usage = "/tpx <player|dimension> [player] | /tpx [player|dimension] <x> <y> <z> | /tpx <player> <dimension> <x> <y> <z>";
        assertEquals(List.of(usage), run("HoUma", "/tpx"));
        // Coordinates that are not numbers fall back to the usage line, as no arguments do.
        assertEquals(List.of(usage), run("HoUma", "/tpx a b c"));
        assertEquals(List.of("Player HoNobody could not be found."), run("HoUma", "/tpx HoNobody"));
        assertEquals(List.of("Player HoNobody could not be found."), run("HoUma", "/tpx HoVic HoNobody"));
    }

    @Test
    void topAndJumpLandOnTheFirstFreeSpot() {
        join("HoWes");
        console("move HoWes 200.5 64 200.5", "HoWes /top");
        assertEquals("0 200.5 64.0 200.5", at("HoWes")); // open sky: nothing
        // solid at 70 and 72: 71 has no head room, so 73
        console("block 200 70 200 solid", "block 200 72 200 solid", "HoWes /up");
        assertEquals("0 200.5 73.0 200.5", at("HoWes"));
        // looking down from above hits the block at 72: lands on it
        console("move HoWes 200.5 80 200.5 0 0 90", "HoWes /jump");
        assertEquals("0 200.5 73.0 200.5", at("HoWes"));
        // a wall two blocks high at z 205, looked at straight ahead: onto its top
        console("block 200 64 205 solid", "block 200 65 205 solid", "move HoWes 200.5 64 200.5 0 0 0", "HoWes /jumpto");
        // Solid blocks at 64 and 65 put the top at 66. The z of 205.5 is the middle of the wall
        // block.
        assertEquals("0 200.5 66.0 205.5", at("HoWes"));
    }

    @Test
    void tpxFromTheConsoleMovesANamedPlayerToCoordinates() {
        join("HoUma");
        // The console is the sender here, so a player must be named. The dimension stays 0.
        console("/tpx HoUma 8 70 108");
        assertEquals("0 8.0 70.0 108.0", at("HoUma"));
    }
}
