package com.telrotro.CoreIO;

import java.io.IOException;
import java.util.List;

import net.minecraft.command.ServerCommandManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

class HomesTest extends ServerTest {

    /**
     * Tests change these nodes on the shared server, so each test resets them to the values the
     * other tests expect.
     */
    @AfterEach
    void restore() throws IOException {
        for (String node : new String[]{"commands.home", "commands.sethome", "commands.delhome"})
            setPermission("basicpermissions", node, "1");
        setPermission("permvaluedefaults", "commands.sethome.max", "-1.0");
        setPermission("permvaluedefaults", "commands.home.predelay", "0");
        setPermission("permvaluedefaults", "commands.home.postdelay", "0");
    }

    /**
     * Completions the server's command manager offers this player for the typed line, passing null
     * as the third argument.
     */
    private static List<String> tab(String name, String line) {
        return ((ServerCommandManager) server.func_71187_D()).func_180524_a(player(name), line, null);
    }

    @Test
    void setHomeStoresThePositionUnderAName() {
        join("HoAnna");
        console("move HoAnna 11 64 12");
        assertEquals(List.of("Home base set."), run("HoAnna", "/sethome base"));
        // /createhome reaches the same command, and setting an existing name reports "updated"
        // instead of "set".
        assertTrue(run("HoAnna", "/createhome base").contains("Home base updated."));
        assertTrue(run("HoAnna", "/home list").contains("base: DIM 0 (11.0, 64.0, 12.0)"));
    }

    @Test
    void homeTeleportsToTheDefaultOrANamedHome() throws InterruptedException {
        join("HoBen");
        // The unnamed /sethome becomes the default home that a bare /h returns to.
        console("move HoBen 21 64 22", "HoBen /sethome", "move HoBen 23 64 24", "HoBen /sethome cave", "move HoBen 0 64 0");
        console("HoBen /h");
        waitAt("HoBen", 21, 22);
        console("HoBen /homes cave");
        waitAt("HoBen", 23, 24);
        // The confirmation can come after the move, so it is waited for instead of read at once.
        waitFor(() -> last("HoBen").equals("Teleported to cave."), 10000);
        assertEquals(List.of("Home nope does not exist."), run("HoBen", "/home nope"));
    }

    @Test
    void delHomeRemovesAHome() {
        join("HoCid");
        console("HoCid /sethome shed");
        assertEquals(List.of("Home shed deleted."), run("HoCid", "/rmhome shed"));
        assertEquals(List.of("Home shed does not exist."), run("HoCid", "/home shed"));
    }

    @Test
    void sendHomeOffersAHomeTheReceiverTakesWithSend() {
        join("HoDan", "HoEve");
        console("move HoDan 31 64 32", "HoDan /sethome farm");
        assertTrue(run("HoDan", "/sendhome").contains("/sendhome <home> <player>"));
        // /transferhome is another name for /sendhome, and an unknown home is refused before any
        // player is told.
        assertEquals(List.of("Home nope does not exist."), run("HoDan", "/transferhome nope HoEve"));
        assertEquals(List.of("Home farm sent to HoEve."), run("HoDan", "/sendhome farm HoEve"));
        assertTrue(last("HoEve").startsWith("HoDan sent you the home farm."));
        console("op HoEve");
        // -send stores the offered home under the receiver's own name, here "gift", with the
        // sender's coordinates.
        assertEquals(List.of("Home gift set."), run("HoEve", "/sethome gift -send"));
        assertTrue(run("HoEve", "/home list").contains("gift: DIM 0 (31.0, 64.0, 32.0)"));
        // HoDan was offered nothing, so -send has nothing to take.
        assertEquals(List.of("No home has been sent to you."), run("HoDan", "/sethome x -send"));
    }

    @Test
    void limitAllowsOverwritingAndListIsReserved() throws IOException {
        join("HoFay");
        setPermission("permvaluedefaults", "commands.sethome.max", "2");
        assertEquals(List.of("Home a set."), run("HoFay", "/sethome a"));
        // The reserved name is matched regardless of case, and the refusal does not use up one of
        // the two slots.
        assertEquals(List.of("The name \"list\" cannot be used for a home."), run("HoFay", "/sethome LiSt"));
        assertEquals(List.of("Home b set."), run("HoFay", "/sethome b"));
        // At the limit a new name is refused, but an existing one can still be overwritten.
        assertEquals(List.of("You cannot have more than 2 homes."), run("HoFay", "/sethome c"));
        assertEquals(List.of("Home a updated."), run("HoFay", "/sethome a"));
    }

    @Test
    void otherPlayersHomesNeedTheOthersPermission() throws IOException, InterruptedException {
        join("HoGus", "HoHal");
        // With the three nodes at 0, HoHal is refused other players' homes while HoGus still
        // reaches them.
        for (String node : new String[]{"commands.home", "commands.sethome", "commands.delhome"})
            setPermission("basicpermissions", node, "0");
        console("move HoHal 41 64 42", "HoHal /sethome cave");
        assertEquals(List.of("You do not have permission to set other players' homes."), run("HoHal", "/sethome HoGus:x"));
        assertEquals(List.of("You do not have permission to use other players' homes."), run("HoHal", "/home HoGus:"));
        assertEquals(List.of("You do not have permission to delete other players' homes."), run("HoHal", "/delhome HoGus:x"));
        // the op lists HoHal's homes to himself, with completions named by the player's name
        clear("HoHal");
        List<String> list = run("HoGus", "/home HoHal:");
        assertTrue(list.contains("cave: DIM 0 (41.0, 64.0, 42.0)"), list.toString());
        // The listing goes only to the one who asked, not to the owner.
        assertEquals(List.of(), said("HoHal"));
        assertEquals(List.of("HoHal:cave"), tab("HoGus", "/home HoHal:ca"));
        assertEquals(List.of("HoHal:cave"), tab("HoGus", "/delhome HoHal"));
        assertEquals(List.of("HoHal:cave"), tab("HoGus", "/sendhome HoHal"));
        console("HoGus /home HoHal:cave");
        waitAt("HoGus", 41, 42);
        // HoGus stands on the cave spot, so den gets the same coordinates that the last assertion
        // looks for.
        assertEquals(List.of("Home HoHal:den set."), run("HoGus", "/sethome HoHal:den"));
        assertEquals(List.of("Home HoHal:cave deleted."), run("HoGus", "/delhome HoHal:cave"));
        assertEquals(List.of("Player Nobody could not be found."), run("HoGus", "/home Nobody:x"));
        List<String> own = run("HoHal", "/home list");
        assertTrue(own.contains("den: DIM 0 (41.0, 64.0, 42.0)") && own.size() == 3, own.toString());
    }

    @Test
    void delayedTeleportIsCancelledByMovingAndACooldownFollowsOne() throws IOException, InterruptedException {
        setPermission("basicpermissions", "commands.home", "0");
        setPermission("basicpermissions", "commands.sethome", "0");
        // A console join is used here, and the trailing note is why a move during the delay
        // counts.
        console("join HoIda", "move HoIda 51 64 52", "HoIda /sethome"); // not an op: may not move meanwhile
        setPermission("permvaluedefaults", "commands.home.predelay", "1");
        console("move HoIda 0 64 0");
        assertEquals(List.of("Teleporting in 1 seconds. Do not move!"), run("HoIda", "/home"));
        console("wait 0.3", "move HoIda 3 64 0"); // after the countdown thread took the start
        waitFor(() -> last("HoIda").equals("You moved, so the teleport was cancelled."), 10000);
        // The player stays where the move put him, so the delayed teleport never ran.
        assertEquals(3, player("HoIda").field_70165_t);
        // no cooldown after a cancelled one; a finished one with postdelay 5000 ms starts one
        setPermission("permvaluedefaults", "commands.home.predelay", "0");
        setPermission("permvaluedefaults", "commands.home.postdelay", "5000");
        // With no predelay this teleport finishes, and postdelay 5000 then starts a 5 second
        // cooldown.
        console("HoIda /home");
        waitAt("HoIda", 51, 52);
        console("move HoIda 0 64 0", "HoIda /home");
        waitFor(() -> last("HoIda").startsWith("You have to wait"), 10000);
        // The refused request left the player at x 0.
        assertEquals(0, player("HoIda").field_70165_t);
    }

    @Test
    void aDelayedTeleportRunsOnTheServerThreadAndASecondRequestMeanwhileIsRefused() throws IOException, InterruptedException {
        join("HoJay");
        console("move HoJay 55 64 56", "HoJay /sethome", "move HoJay 0 64 0");
        setPermission("permvaluedefaults", "commands.home.predelay", "1");
        run("HoJay", "/home");
        // A second /home while the first is still counting down is refused with the wait message.
        assertTrue(run("HoJay", "/home").stream().anyMatch(l -> l.startsWith("You have to wait")));
        Thread.sleep(1500); // the countdown is over, but the server has not yet run its tasks
        assertEquals(0, player("HoJay").field_70165_t);
        // The position changes only once the server runs its queued tasks.
        waitAt("HoJay", 55, 56);
        console("wait 1.2");
        // Exactly one confirmation shows that the refused second request queued no teleport of its
        // own.
        assertEquals(1, said("HoJay").stream().filter(l -> l.startsWith("Teleported to")).count());
    }
}
