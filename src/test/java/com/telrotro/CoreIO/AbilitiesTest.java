package com.telrotro.CoreIO;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.PlayerCapabilities;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.SPacketSpawnPlayer;
import net.minecraft.world.GameType;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Command tests share one server and its permission files. Every permission a test lowers is set
 * back in a finally block so later tests see the defaults.
 */
class AbilitiesTest extends ServerTest {

    /** Runs a line as the console and returns what the console received from it. */
    static List<String> consoleRun(String line) {
        // Only the lines added after this size belong to this command. They are copied under the
        // list's lock so a concurrent append cannot invalidate the subList view.
        int before = server.consoleReceived.size();
        console(line);
        synchronized (server.consoleReceived) {
            return new ArrayList<>(server.consoleReceived.subList(before, server.consoleReceived.size()));
        }
    }

    static PlayerCapabilities abilities(String name) {
        return player(name).field_71075_bZ;
    }

    static GameType mode(String name) {
        return player(name).field_71134_c.func_73081_b();
    }

    @Test
    void healAnotherPlayer() {
        join("PsHana", "PsHeld");
        EntityPlayerMP held = player("PsHeld");
        held.func_70606_j(3);
        held.func_70015_d(5);
        held.activePotionEffects.add("poison");
        // A negative amount lowers food, so food starts at 10 and the heal must bring it back to
        // 20.
        held.func_71024_bL().func_75122_a(-10, 0);
        assertEquals(List.of("You healed PsHeld."), run("PsHana", "/heal PsHeld"));
        assertTrue(said("PsHeld").contains("You have been healed."));
        assertEquals(20, held.func_110143_aJ());
        assertFalse(held.func_70027_ad());
        assertTrue(held.activePotionEffects.isEmpty());
        assertEquals(20, held.func_71024_bL().func_75116_a());
    }

    @Test
    void healOthersRefusedUnknownAndConsole() throws IOException {
        join("PsHugo", "PsHeidi");
        assertEquals(List.of("Player PsNobody could not be found."), run("PsHugo", "/heal PsNobody"));
        assertEquals(List.of("/heal [player]"), consoleRun("/heal"));
        try {
            // This takes commands.heal down for the duration of the test. The finally block
            // restores it even when an assertion fails.
            setPermission("basicpermissions", "commands.heal", "0");
            player("PsHugo").func_70606_j(5);
            assertEquals(List.of("You do not have permission to heal other players."), run("PsHeidi", "/heal PsHugo"));
            // A refused heal leaves health at the 5 set just before.
            assertEquals(5, player("PsHugo").func_110143_aJ());
        } finally {
            setPermission("basicpermissions", "commands.heal", "1");
        }
    }

    @Test
    void feedFillsFoodAndSaturation() {
        join("PsFay", "PsFin");
        player("PsFay").func_71024_bL().func_75122_a(-6, 0);
        // The second line uses the eat alias with a target, so one pass covers both names and the
        // others branch.
        console("PsFay /feed", "PsFay /eat PsFin");
        assertEquals(20, player("PsFay").func_71024_bL().func_75116_a());
        // Saturation also ends at 20, as the refill caps it at the food level.
        assertEquals(20, player("PsFay").func_71024_bL().func_75115_e());
        assertEquals(20, player("PsFin").func_71024_bL().func_75115_e());
    }

    @Test
    void feedCooldownOthersAndConsole() throws IOException {
        join("PsFeo", "PsFrida", "PsFrank");
        try {
            setPermission("basicpermissions", "CoreIO.feed", "0");
            // 60 seconds gives a 60000 ms window, so the second /feed a moment later falls inside
            // it.
            setPermission("permvaluedefaults", "CoreIO.feed.cooldown", "60");
            player("PsFrida").func_71024_bL().func_75122_a(-6, 0);
            // A successful self-feed prints nothing, which is why emptiness is the success check.
            assertTrue(run("PsFrida", "/feed").isEmpty());
            assertEquals(20, player("PsFrida").func_71024_bL().func_75116_a());
            player("PsFrida").func_71024_bL().func_75122_a(-6, 0);
            assertTrue(run("PsFrida", "/feed").get(0).startsWith("You have to wait "));
            // 14 is 20 minus 6. The refused feed left food untouched.
            assertEquals(14, player("PsFrida").func_71024_bL().func_75116_a());
            assertEquals(List.of("You do not have permission to feed other players."), run("PsFrida", "/feed PsFeo"));
            // an operator skips the cooldown
            for (int i = 0; i < 2; i++) {
                player("PsFeo").func_71024_bL().func_75122_a(-6, 0);
                console("PsFeo /feed");
                assertEquals(20, player("PsFeo").func_71024_bL().func_75116_a());
            }
            // a fraction of a second is kept
            setPermission("permvaluedefaults", "CoreIO.feed.cooldown", "0.9");
            assertTrue(run("PsFrank", "/feed").isEmpty());
            assertTrue(run("PsFrank", "/feed").get(0).startsWith("You have to wait "));
        } finally {
            // The cooldown goes back to 0 so feeds in other tests are not refused.
            setPermission("permvaluedefaults", "CoreIO.feed.cooldown", "0");
            setPermission("basicpermissions", "CoreIO.feed", "1");
        }
        // These run after the finally block, with the default permissions back in place.
        assertEquals(List.of("/feed [player]"), consoleRun("/feed"));
        assertEquals(List.of("Player PsNobody could not be found."), run("PsFeo", "/feed PsNobody"));
    }

    @Test
    void flyIsToggledAndKeptForTheNextLogin() {
        join("PsFlo");
        assertEquals(List.of("Flight enabled."), run("PsFlo", "/fly"));
        assertTrue(abilities("PsFlo").field_75100_b && abilities("PsFlo").field_75101_c);
        // Leaving and rejoining must restore both flags, not only the one flight ability.
        console("leave PsFlo", "join PsFlo");
        assertTrue(abilities("PsFlo").field_75100_b && abilities("PsFlo").field_75101_c);
        assertEquals(List.of("Flight disabled."), run("PsFlo", "/fly"));
        assertFalse(abilities("PsFlo").field_75100_b || abilities("PsFlo").field_75101_c);
    }

    @Test
    void flyAndGodOnOffToggleOthersAndConsole() throws IOException {
        join("PsOla", "PsOtto");
        // Run twice because "on" sets rather than toggles, so both runs report enabled.
        for (int i = 0; i < 2; i++)
            assertEquals(List.of("Flight enabled for PsOtto."), run("PsOla", "/fly PsOtto on"));
        assertTrue(abilities("PsOtto").field_75101_c);
        assertEquals(List.of("Flight disabled for PsOtto."), run("PsOla", "/fly PsOtto off"));
        // Without on or off the state toggles; here off goes back to on.
        assertEquals(List.of("Flight enabled for PsOtto."), run("PsOla", "/fly PsOtto"));
        assertEquals(List.of("Player PsNobody could not be found."), run("PsOla", "/fly PsNobody on"));
        // "1" counts as on, and tgm is another alias that toggles.
        assertEquals(List.of("God mode enabled for PsOtto."), run("PsOla", "/godmode PsOtto 1"));
        assertEquals(List.of("God mode enabled for PsOtto."), run("PsOla", "/god PsOtto on"));
        assertTrue(abilities("PsOtto").field_75102_a);
        assertEquals(List.of("God mode disabled for PsOtto."), run("PsOla", "/tgm PsOtto"));
        assertFalse(abilities("PsOtto").field_75102_a);
        assertEquals(List.of("God mode enabled."), run("PsOla", "/god"));
        assertEquals(List.of("/fly [player] [on|off]"), consoleRun("/fly"));
        assertEquals(List.of("/god [player] [on|off]"), consoleRun("/god"));
        try {
            setPermission("basicpermissions", "commands.fly", "0");
            setPermission("basicpermissions", "commands.god", "0");
            assertEquals(List.of("You do not have permission to change other players' flight."), run("PsOtto", "/fly PsOla off"));
            assertEquals(List.of("You do not have permission to change other players' god mode."), run("PsOtto", "/god PsOla off"));
            assertTrue(abilities("PsOla").field_75102_a);
            // Being refused for others does not block changing one's own flight. Flight was on
            // here, so this turns it off.
            assertEquals(List.of("Flight disabled."), run("PsOtto", "/fly"));
        } finally {
            setPermission("basicpermissions", "commands.fly", "1");
            setPermission("basicpermissions", "commands.god", "1");
        }
    }

    @Test
    void speedSetsWalkOrFlySpeed() {
        join("PsSid", "PsSue");
        assertEquals(List.of("Walk speed set to 2.0."), run("PsSid", "/speed walk 2"));
        // The multiplier scales the base speeds: walk 2 × 0.1 = 0.2, fly 3 × 0.05 = 0.15.
        assertEquals(0.2f, abilities("PsSid").func_75093_a(), 1e-6);
        assertEquals(List.of("Fly speed set to 3.0."), run("PsSid", "/speed fly 3 PsSue"));
        assertEquals(0.15f, abilities("PsSue").func_75094_b(), 1e-6);
        // without a mode: the current movement decides
        console("PsSid /fly", "PsSid /speed 4");
        // PsSid is flying, so 4 applies to fly speed: 4 × 0.05 = 0.2.
        assertEquals(0.2f, abilities("PsSid").func_75094_b(), 1e-6);
    }

    @Test
    void speedBoundsBypassAndWalkOnlyFlyOnly() throws IOException {
        join("PsSam", "PsSal");
        // 20 is above the 10.0 bound shown below, yet PsSam is not held to it.
        assertEquals(List.of("Walk speed set to 20.0."), run("PsSam", "/speed walk 20"));
        // A negative multiplier is rejected with the usage text.
        assertEquals(List.of("/speed [walk|fly] <multiplier> [player]"), run("PsSam", "/speed walk -1"));
        // The console has no speed of its own, so without a target it gets the usage text.
        assertEquals(List.of("/speed [walk|fly] <multiplier> [player]"), consoleRun("/speed 2"));
        try {
            setPermission("basicpermissions", "commands.speed", "0");
            assertEquals(List.of("The speed must be between 0.0 and 10.0."), run("PsSal", "/speed walk 11"));
            assertEquals(List.of("You do not have permission to change other players' speed."), run("PsSal", "/speed walk 2 PsSam"));
            assertEquals(List.of("Walk speed set to 2.0."), run("PsSal", "/speed walk 2"));
            setPermission("basicpermissions", "commands.speed.fly", "0");
            assertEquals(List.of("You may only change the fly speed."), run("PsSal", "/speed walk 3"));
            assertEquals(List.of("Fly speed set to 3.0."), run("PsSal", "/speed fly 3"));
            setPermission("basicpermissions", "commands.speed.fly", "1");
            setPermission("basicpermissions", "commands.speed.walk", "0");
            assertEquals(List.of("You may only change the walk speed."), run("PsSal", "/speed fly 4"));
            // The refused fly change left both speeds at their earlier values: walk 2 gives 0.2,
            // fly 3 gives 0.15.
            assertEquals(0.2f, abilities("PsSal").func_75093_a(), 1e-6);
            assertEquals(0.15f, abilities("PsSal").func_75094_b(), 1e-6);
        } finally {
            setPermission("basicpermissions", "commands.speed.walk", "1");
            setPermission("basicpermissions", "commands.speed.fly", "1");
            setPermission("basicpermissions", "commands.speed", "1");
        }
    }

    @Test
    void gameModeCommands() {
        join("PsGil", "PsGus");
        assertEquals(List.of("Game mode set to creative."), run("PsGil", "/gm c"));
        assertEquals(GameType.CREATIVE, mode("PsGil"));
        console("PsGil /survival");
        assertEquals(GameType.SURVIVAL, mode("PsGil"));
        console("PsGil /creative PsGus");
        assertEquals(GameType.CREATIVE, mode("PsGus"));
        console("PsGil /gma PsGus");
        assertEquals(GameType.ADVENTURE, mode("PsGus"));
        // The sender gets no output from gmt on another player; only the target is told. Adventure
        // steps to survival.
        assertTrue(run("PsGil", "/gmt PsGus").isEmpty());
        assertEquals(List.of("Your game mode is now survival."), said("PsGus"));
    }

    @Test
    void gameModeWordsIdsToggleCycleAndRefusals() throws IOException {
        join("PsGeo", "PsGwen");
        assertEquals(List.of("Game mode of PsGwen set to adventure."), run("PsGeo", "/gamemode 2 PsGwen"));
        assertEquals(GameType.ADVENTURE, mode("PsGwen"));
        console("PsGeo /gm survival PsGwen");
        assertEquals(GameType.SURVIVAL, mode("PsGwen"));
        console("PsGeo /gm a");
        assertEquals(GameType.ADVENTURE, mode("PsGeo"));
        // Toggle steps survival to creative to adventure and back to survival. So adventure goes
        // to survival here, survival to creative next, and two steps from creative pass adventure
        // and end at survival.
        assertEquals(List.of("Game mode set to survival."), run("PsGeo", "/gm toggle"));
        console("PsGeo /gm t");
        assertEquals(GameType.CREATIVE, mode("PsGeo"));
        console("PsGeo /gmt", "PsGeo /gmt");
        assertEquals(GameType.SURVIVAL, mode("PsGeo"));
        assertEquals(List.of("/gamemode <survival|creative|adventure|toggle> [player]"), run("PsGeo", "/gm x"));
        assertEquals(List.of("Player PsNobody could not be found."), run("PsGeo", "/gmc PsNobody"));
        assertEquals(List.of("/gamemode <survival|creative|adventure|toggle> [player]"), consoleRun("/gm c"));
        assertEquals(List.of("/gmt [player]"), consoleRun("/gmt"));
        try {
            setPermission("basicpermissions", "commands.gamemode", "0");
            String refused = "You do not have permission to change other players' game mode.";
            // Every form, including the shortcut aliases, is refused for others. The mode stays
            // survival.
            for (String line : new String[]{"/gm c PsGeo", "/gmc PsGeo", "/gms PsGeo", "/gma PsGeo", "/gmt PsGeo"})
                assertEquals(List.of(refused), run("PsGwen", line), line);
            assertEquals(GameType.SURVIVAL, mode("PsGeo"));
        } finally {
            setPermission("basicpermissions", "commands.gamemode", "1");
        }
    }

    @Test
    void suicideKillsTheSender() {
        join("PsSully");
        assertEquals(List.of("You took your own life."), run("PsSully", "/suicide"));
        assertEquals(0, player("PsSully").func_110143_aJ());
    }

    @Test
    void suicideInGodModeNeedsForceOrF() {
        join("PsSol");
        console("PsSol /god");
        // God mode stops the command, and health stays 20, until -force or its short form -f is
        // given.
        assertEquals(List.of("You are in god mode. Use /suicide -force to die anyway."), run("PsSol", "/suicide"));
        assertEquals(20, player("PsSol").func_110143_aJ());
        assertEquals(List.of("You took your own life."), run("PsSol", "/suicide -f"));
        assertEquals(0, player("PsSol").func_110143_aJ());
        // Health is restored so the -force run has something to take.
        player("PsSol").func_70606_j(20);
        assertEquals(List.of("You took your own life."), run("PsSol", "/suicide -force"));
        assertEquals(0, player("PsSol").func_110143_aJ());
        // The console is refused outright rather than shown the usage text.
        assertEquals(List.of("You do not have permission to use this command."), consoleRun("/suicide"));
    }

    static boolean sawSpawnOf(String viewer, String name) {
        // Packets sent to this player's connection. They are read under the list's lock because
        // other threads may be appending.
        List<Packet> received = player(viewer).field_71135_a.field_147371_a.received;
        synchronized (received) {
            return received.stream().anyMatch(p -> p instanceof SPacketSpawnPlayer s && s.getName().equals(name));
        }
    }

    @Test
    void vanishHidesThePlayer() {
        join("PsVera");
        assertEquals(List.of("Vanish enabled."), run("PsVera", "/vanish"));
        assertTrue(player("PsVera").func_82150_aj());
        console("join PsViewer");
        // A player joining after the vanish never receives the vanished player's spawn packet. The
        // vanished player still sees the newcomer.
        assertFalse(sawSpawnOf("PsViewer", "PsVera"));
        assertTrue(sawSpawnOf("PsVera", "PsViewer"));
        assertEquals(List.of("Vanish disabled."), run("PsVera", "/v"));
        assertFalse(player("PsVera").func_82150_aj());
        console("join PsViewer2");
        // After the vanish ends, a new viewer receives the spawn again.
        assertTrue(sawSpawnOf("PsViewer2", "PsVera"));
    }

    @Test
    void vanishOnOffToggleOthersAndConsole() throws IOException {
        join("PsVic", "PsVal");
        for (int i = 0; i < 2; i++)
            assertEquals(List.of("Vanish enabled for PsVal."), run("PsVic", "/vanish PsVal on"));
        assertTrue(player("PsVal").func_82150_aj());
        assertEquals(List.of("Vanish disabled for PsVal."), run("PsVic", "/vanish PsVal off"));
        assertEquals(List.of("Vanish enabled for PsVal."), run("PsVic", "/v PsVal"));
        assertEquals(List.of("Vanish disabled for PsVal."), run("PsVic", "/v PsVal"));
        assertFalse(player("PsVal").func_82150_aj());
        assertEquals(List.of("Player PsNobody could not be found."), run("PsVic", "/v PsNobody"));
        assertEquals(List.of("/vanish [player] [on|off]"), consoleRun("/vanish"));
        try {
            setPermission("basicpermissions", "commands.vanish", "0");
            assertEquals(List.of("You do not have permission to vanish other players."), run("PsVal", "/vanish PsVic on"));
            assertFalse(player("PsVic").func_82150_aj());
        } finally {
            setPermission("basicpermissions", "commands.vanish", "1");
        }
    }
}
