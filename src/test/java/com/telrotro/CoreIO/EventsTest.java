package com.telrotro.CoreIO;

import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.CoreIO.util.CoreIOStorage;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.UUID;

import net.minecraft.network.play.server.SPacketOpenWindow;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.common.DimensionManager;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

// Chat, /msg, login and logout, beds, the sleep vote, right-click invsee, attacks and teleports.
class EventsTest extends ServerTest {

    private static CoreIOStorage storage(String name) {
        // This is the offline-mode UUID derived from the name. It still resolves the stored data
        // after the player has left and no player object exists.
        return PlayerIO.get(CoreIOStorage.class, UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)));
    }

    private static boolean opened(String name) {
        synchronized (player(name).field_71135_a.field_147371_a.received) {
            return player(name).field_71135_a.field_147371_a.received.stream().anyMatch(p -> p instanceof SPacketOpenWindow);
        }
    }

    @Test
    void chatShowsNicknamesAndDropsGloballyMutedPlayers() {
        join("EvNia", "EvNed");
        run("EvNia", "/nick Nia");
        run("EvNia", "/nick EvNed Neddy");
        console("EvNed hi", "EvNia yo");
        // Without commands.nick.noprefix (ops only) the nickPrefix goes first.
        assertTrue(said("EvNia").contains("<~Neddy> hi"));
        assertTrue(said("EvNed").contains("<Nia> yo"));
        run("EvNia", "/muteglobal EvNed");
        try {
            clear("EvNia");
            console("EvNed still here?");
            assertFalse(said("EvNia").stream().anyMatch(l -> l.contains("still here?")));
        } finally {
            // A second /muteglobal unmutes, so the finally block leaves EvNed able to chat for
            // later tests.
            run("EvNia", "/muteglobal EvNed");
        }
    }

    @Test
    void privateMessageToAPlayerWhoMutedTheSenderIsCancelled() {
        join("EvMo", "EvMa");
        // EvMa is made an operator to show that operator status does not get past the mute.
        console("op EvMa");
        run("EvMo", "/mute EvMa");
        console("EvMa /msg EvMo psst", "EvMo /msg EvMa hello");
        assertFalse(said("EvMo").stream().anyMatch(l -> l.contains("psst")));
        // The mute is one-way: EvMo can still message the player they muted.
        assertTrue(said("EvMa").contains("EvMo whispers to you: hello"));
    }

    @Test
    void firstLoginCommandsRunOnceAndLoginRestoresMotdAndFlight() {
        console("join EvFirst", "op EvFirst");
        assertTrue(said("EvFirst").contains("[Server] Welcome our new player EvFirst to the server"));
        run("EvFirst", "/fly");
        // Flight lost in the saved player data comes back from CoreIO's storage.
        player("EvFirst").field_71075_bZ.field_75100_b = false;
        player("EvFirst").field_71075_bZ.field_75101_c = false;
        console("move EvFirst 7 64 9", "leave EvFirst");
        CoreIOStorage s = storage("EvFirst");
        assertTrue(s.lastLogoutMillis > 0);
        assertEquals(7, s.logoutPos.x);
        assertEquals(9, s.logoutPos.z);
        console("join EvFirst");
        // The first-login commands must not run again on the second login.
        assertFalse(said("EvFirst").stream().anyMatch(l -> l.contains("Welcome our new player")));
        assertTrue(said("EvFirst").contains("--- Message of the day ---"));
        assertTrue(player("EvFirst").field_71075_bZ.field_75100_b);
        assertTrue(player("EvFirst").field_71075_bZ.field_75101_c);
    }

    @Test
    void sleepingInABedSetsThenMovesTheSpawnPoint() {
        join("EvBed");
        console("sleep EvBed");
        assertEquals(List.of("Your spawn point has been set to this bed."), said("EvBed"));
        // Sleeping again in the same bed sends nothing. After the move, the message says "moved"
        // instead of "set".
        console("wake EvBed", "sleep EvBed", "wake EvBed", "move EvBed 5 64 6", "sleep EvBed");
        assertEquals(List.of("Your spawn point has been set to this bed.", "Your spawn point has been moved to this bed."), said("EvBed"));
        assertEquals(new BlockPos(5, 64, 6), player("EvBed").getBedLocation(0));
        console("wake EvBed");
    }

    @Test
    void sleepVoteSkipsTheNightAndForgetsLastNightsSleepersEveryDay() {
        World world = DimensionManager.getWorld(0);
        long saved = world.func_72820_D();
        try {
            // Two ticks from 12540 pass 12541, so the daily reset of sleepers happens before
            // anyone joins.
            world.func_72877_b(5 * 24000 + 12540);
            console("tick 2");
            join("EvSa", "EvSb", "EvSc", "EvSd");
            console("sleep EvSa", "tick");
            // 1 of 4 is 25%.
            assertTrue(said("EvSb").contains("EvSa is now sleeping (1/4 players, 25%)."));
            console("wake EvSa", "tick");
            assertTrue(said("EvSb").contains("EvSa got out of bed (0/4 players, 0%)."));
            // EvSa leaves while counted; EvSd, still counted when woken by day, is dropped by the
            // reset at 12541 on the next day too.
            console("sleep EvSa", "tick", "leave EvSa", "sleep EvSd", "tick");
            // The next day's 12541 is crossed the same way, which must drop EvSd.
            world.func_72877_b(6 * 24000 + 12540);
            console("wake EvSd", "tick 2");
            // EvSd was already dropped, so waking announces nothing.
            assertFalse(said("EvSb").stream().anyMatch(l -> l.startsWith("EvSd got out of bed")));
            clear("EvSb");
            console("sleep EvSb", "tick");
            // EvSa has left, so 3 players count. 1/3 shows as 33%.
            assertTrue(said("EvSb").contains("EvSb is now sleeping (1/3 players, 33%)."), said("EvSb").toString());
            console("sleep EvSc", "tick");
            // 2/3 shows as 66%, truncated rather than rounded.
            assertTrue(said("EvSb").contains("EvSc is now sleeping (2/3 players, 66%)."));
            assertTrue(said("EvSb").contains("Enough players slept. Good morning!"));
            assertEquals(7, world.func_72820_D() / 24000);
            assertFalse(player("EvSb").func_71026_bH());
            world.func_72877_b(7 * 24000 + 13000);
            console("wake EvSc", "tick");
        } finally {
            // The original world time is restored so other tests are not left at night.
            world.func_72877_b(saved);
        }
    }

    @Test
    void sleepersWhoLeaveOrChangeDimensionAreUncountedAndTheLastSleeperIsWokenToo() {
        World world = DimensionManager.getWorld(0);
        long saved = world.func_72820_D();
        try {
            world.func_72877_b(8 * 24000 + 13000);
            join("EvLa", "EvLb", "EvLc", "EvLd", "EvLe");
            // EvLa leaves and EvLb moves to dimension -1. That leaves three players in this world,
            // with EvLc as the only counted sleeper.
            console("sleep EvLa", "tick", "leave EvLa", "sleep EvLb", "tick", "move EvLb 0 64 0 -1", "sleep EvLc", "tick");
            assertTrue(said("EvLc").contains("EvLc is now sleeping (1/3 players, 33%)."), said("EvLc").toString());
            console("sleep EvLd", "tick");
            assertTrue(said("EvLc").contains("Enough players slept. Good morning!"));
            // The sleeper whose vote ended the night is woken as well.
            assertFalse(player("EvLc").func_71026_bH());
            assertFalse(player("EvLd").func_71026_bH());
        } finally {
            world.func_72877_b(saved);
        }
    }

    @Test
    void rightClickOpensTheInventoryOnlyWithInvseeOn() {
        join("EvEye", "EvSeen");
        console("click EvEye EvSeen");
        assertFalse(opened("EvEye"));
        run("EvEye", "/invsee");
        console("click EvEye EvSeen");
        assertTrue(opened("EvEye"));
    }

    @Test
    void attacksAreBlockedWhenEitherSideHasPvPOff() throws Exception {
        join("EvHit", "EvVic", "EvOk");
        console("op EvVic", "attack EvHit EvOk");
        // An unblocked hit takes 1 point, from 20 to 19.
        assertEquals(19, player("EvOk").func_110143_aJ());
        run("EvVic", "/pvp");
        // The flag change is awaited rather than checked at once.
        waitFor(() -> !storage("EvVic").pvpEnabled, 10000);
        console("attack EvHit EvVic");
        assertTrue(said("EvHit").contains("EvVic has PvP disabled."));
        run("EvHit", "/pvp");
        waitFor(() -> !storage("EvHit").pvpEnabled, 10000);
        console("attack EvHit EvOk");
        assertTrue(said("EvHit").contains("Your PvP is disabled. Use /pvp to enable it."));
        assertEquals(20, player("EvVic").func_110143_aJ());
        // EvOk stays at 19 because the second hit is blocked by the attacker's own PvP setting.
        assertEquals(19, player("EvOk").func_110143_aJ());
    }

    @Test
    void aTeleportKeepsThePreviousPosition() {
        join("EvTp", "EvDest");
        console("move EvDest 30 64 30", "move EvTp 3 64 4");
        run("EvTp", "/tpx EvDest");
        assertEquals(30, player("EvTp").field_70165_t);
        // lastTpPos holds where the player stood before the teleport, not the destination.
        assertEquals(3, storage("EvTp").lastTpPos.x);
        assertEquals(4, storage("EvTp").lastTpPos.z);
    }
}
