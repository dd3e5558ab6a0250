package com.telrotro.CoreIO;

import java.io.IOException;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.SPacketSpawnGlobalEntity;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Nicknames, PvP switching, lightning and /break on the shared server; every joined player is
 * logged out after each test.
 */
class MiscTest extends ServerTest {

    @Test
    void nickReplacesTheChatName() {
        join("PsNed", "PsNia");
        // Chat from PsNed reaches PsNia under the new name, without a tilde.
        assertEquals(List.of("Nickname changed: PsNicky"), run("PsNed", "/nickname PsNicky"));
        console("PsNed hi");
        assertEquals("<PsNicky> hi", last("PsNia"));
    }

    @Test
    void nickClearOthersAndUnknownPlayer() throws IOException {
        join("PsNoel", "PsNora");
        // "clear" as the nickname brings back the real name, so the chat line shows PsNoel again.
        console("PsNoel /nick PsNoe", "PsNoel /nick clear", "PsNoel hi");
        assertEquals("<PsNoel> hi", last("PsNora"));
        assertEquals(List.of("Nickname of PsNora changed: Nono"), run("PsNoel", "/nick PsNora Nono"));
        console("PsNora hey");
        // A nickname set for another player shows with a leading "~", unlike a nickname the player
        // set themselves.
        assertEquals("<~Nono> hey", last("PsNoel"));
        console("PsNoel /nick PsNora clear", "PsNora hey");
        assertEquals("<PsNora> hey", last("PsNoel"));
        assertEquals(List.of("Player PsNobody could not be found."), run("PsNoel", "/nick PsNobody Nobby"));
        // The node goes back to 1 in finally, so later tests on the same server see ops-only
        // again.
        try {
            setPermission("basicpermissions", "commands.nick", "0");
            assertEquals(List.of("You do not have permission to change other players' nicknames."), run("PsNora", "/nick PsNoel Nn"));
        } finally {
            setPermission("basicpermissions", "commands.nick", "1");
        }
    }

    @Test
    void pvpSwitchesAndProtects() throws InterruptedException {
        join("PsPia", "PsPat");
        clear("PsPia");
        console("PsPia /pvp");
        waitFor(() -> said("PsPia").contains("PvP is now disabled."), 10000);
        Thread.sleep(50); // the switch thread ends just after its message
        console("attack PsPat PsPia");
        // With PvP off, PsPat's attack must leave this value at 20, and PsPat is told why.
        assertEquals(20, player("PsPia").func_110143_aJ());
        assertEquals("PsPia has PvP disabled.", last("PsPat"));
        clear("PsPia");
        console("PsPia /pvp");
        waitFor(() -> said("PsPia").contains("PvP is now enabled."), 10000);
    }

    @Test
    void pvpCountdownIsCancelledAndACooldownFollowsASwitch() throws IOException, InterruptedException {
        join("PsPeg");
        try {
            // A predelay of 1 second turns /pvp into a countdown that a second /pvp cancels.
            setPermission("permvaluedefaults", "commands.pvp.predelay", "1");
            console("PsPeg /pvp");
            waitFor(() -> said("PsPeg").contains("Switching PvP in 1 seconds (currently on). Type /pvp again to cancel."), 10000);
            assertEquals(List.of("PvP switch cancelled."), run("PsPeg", "/pvp"));
            // Sleeping 300 ms past the 1-second delay shows the cancelled switch never fires:
            // nothing arrives after the cancel message.
            Thread.sleep(1300);
            assertEquals(List.of("PvP switch cancelled."), said("PsPeg"));
            setPermission("permvaluedefaults", "commands.pvp.predelay", "0.0");
            // With no predelay the switch is immediate, and another /pvp within 60 seconds is
            // refused.
            setPermission("permvaluedefaults", "commands.pvp.cooldown", "60");
            clear("PsPeg");
            console("PsPeg /pvp");
            waitFor(() -> said("PsPeg").contains("PvP is now disabled."), 10000);
            Thread.sleep(50); // the switch thread ends just after its message
            assertTrue(run("PsPeg", "/pvp").get(0).startsWith("You have to wait "));
        } finally {
            // Both nodes are reset in finally, so later /pvp tests switch at once and have no
            // cooldown.
            setPermission("permvaluedefaults", "commands.pvp.predelay", "0.0");
            setPermission("permvaluedefaults", "commands.pvp.cooldown", "0.0");
        }
    }

    @Test
    void lightningStrikesAPlayer() {
        join("PsLia", "PsLeo");
        // PsLeo is moved first so the strike can be matched at exactly 10, 64, 20.
        console("move PsLeo 10 64 20", "PsLia /smite PsLeo");
        for (String name : new String[]{"PsLia", "PsLeo"}) {
            List<Packet> received = player(name).field_71135_a.field_147371_a.received;
            // received is read under its own lock, as said() does.
            synchronized (received) {
                assertTrue(received.stream().anyMatch(p -> p instanceof SPacketSpawnGlobalEntity e
                        && e.getX() == 10 && e.getY() == 64 && e.getZ() == 20), name);
            }
        }
        // /thor with no argument answers with the /lightning usage, so it names the same command.
        assertEquals(List.of("/lightning <player>"), run("PsLia", "/thor"));
        assertEquals(List.of("Player PsNobody could not be found."), run("PsLia", "/strike PsNobody"));
    }

    static Block blockAt(int x, int y, int z) {
        return server.func_71218_a(0).func_147439_a(x, y, z);
    }

    @Test
    void breakRemovesTheBlockLookedAt() throws IOException {
        join("PsBo", "PsBea");
        try {
            // PsBea stands above block 1000, 63, 1000 and looks down at it; her /break is refused
            // and the stone stays.
            console("move PsBea 1000.5 64 1000.5 0 0 90", "PsBea /break");
            assertEquals(Block.STONE, blockAt(1000, 63, 1000));
            assertEquals(List.of("You do not have permission to use this command."), said("PsBea"));
            console("move PsBo 1000.5 64 1000.5 0 0 90", "PsBo /break");
            assertEquals(Block.AIR, blockAt(1000, 63, 1000));
            assertTrue(said("PsBo").isEmpty());
            // bedrock asks for its own permission
            setPermission("basicpermissions", "CoreIO.break", "0");
            // With y 1 and 2 cleared, PsBea stands at y 1 above the bedrock at y 0; the node is
            // now 0, yet the bedrock stays.
            console("block 1000 1 1000 0 air", "block 1000 2 1000 0 air", "move PsBea 1000.5 1 1000.5 0 0 90", "PsBea /break");
            assertEquals(Block.BEDROCK, blockAt(1000, 0, 1000));
            // the console has nothing to look with and is refused
            assertEquals(List.of("You do not have permission to use this command."), AbilitiesTest.consoleRun("/break"));
        } finally {
            setPermission("basicpermissions", "CoreIO.break", "1");
            // Refills the three blocks so later tests see the ground as it was.
            console("block 1000 63 1000 0 solid", "block 1000 1 1000 0 solid", "block 1000 2 1000 0 solid");
        }
    }

    @Test
    void pvpRefusesTheConsole() {
        assertEquals(List.of("You do not have permission to use this command."), AbilitiesTest.consoleRun("/pvp"));
    }
}
