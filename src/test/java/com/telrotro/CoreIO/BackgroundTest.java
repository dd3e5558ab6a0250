package com.telrotro.CoreIO;

import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.CoreIO.commands.etc.MuteGlobal;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.CoreIOStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.Properties;

import net.minecraft.scoreboard.Scoreboard;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

// The background job, once a second: AFK actions, online time, ping scores, expiring mutes.
class BackgroundTest extends ServerTest {
    /**
     * The order sets the thresholds: index + 1 gives publicnotify 1 s, privatenotify 2 s, kill 3 s
     * and kick 4 s.
     */
    private static final String[] AFK = {"publicnotify", "privatenotify", "kill", "kick"};

    private static CoreIOStorage storage(String name) {
        return PlayerIO.get(CoreIOStorage.class, player(name).func_110124_au());
    }

    private static boolean online(String name) {
        return server.func_184103_al().func_152612_a(name) != null;
    }

    @Test
    void afkThresholdsReadAtLoginDriveNoticesProtectionKillAndKick() throws Exception {
        join("EvWatch"); // logged in before the thresholds are set: never AFK-handled
        try {
            for (int i = 0; i < AFK.length; i++)
                setPermission("permvaluedefaults", "CoreIO.afk." + AFK[i], String.valueOf(i + 1));
            console("join EvIdle", "join EvBack");
            // The public notice comes at 1 s and the private one at 2 s.
            waitFor(() -> said("EvWatch").contains("EvBack is now AFK."), 10000);
            waitFor(() -> said("EvBack").contains("You have been AFK for 2s."), 10000);
            // Moving clears the AFK state and announces it.
            console("move EvBack 3 64 3");
            waitFor(() -> said("EvWatch").contains("EvBack is no longer AFK."), 10000);
            assertTrue(said("EvWatch").contains("EvIdle is now AFK."));
            assertTrue(said("EvIdle").contains("You have been AFK for 2s."));
            // afk.protect falls back to afk.publicnotify (1): EvIdle is now past it.
            console("attack EvWatch EvIdle");
            assertTrue(said("EvWatch").contains("This player is AFK and cannot be attacked."));
            // The kill at 3 s is followed by the kick at 4 s, which takes the player offline.
            waitFor(() -> said("EvIdle").contains("You were killed for being AFK too long."), 10000);
            assertEquals(0, player("EvIdle").func_110143_aJ());
            waitFor(() -> !online("EvIdle"), 10000);
            // EvWatch was never handled, so the kick must not reach it.
            assertTrue(online("EvWatch"));
        } finally {
            // The file is edited directly and then reloaded so the running server reads the
            // reverted table.
            File f = new File("config/CoreIO/perms/permvaluedefaults.properties");
            Properties table = new Properties();
            try (FileInputStream in = new FileInputStream(f)) {
                table.load(in);
            }
            for (String key : AFK)
                table.setProperty("CoreIO.afk." + key, "-1.0");
            table.remove("CoreIO.afk.privatenotify");
            try (FileOutputStream out = new FileOutputStream(f)) {
                table.store(out, null);
            }
            Permissions.reload();
        }
    }

    @Test
    void onlineSecondsPingScoresAndExpiredMutes() throws Exception {
        join("EvWalk");
        CoreIOStorage s = storage("EvWalk");
        // The first pass sees the player arrive (one online second), then the player stands still.
        waitFor(() -> s.afkSecondsTotal >= 1, 10000);
        // Exactly one online second is counted before any AFK second.
        assertEquals(1, s.onlineSecondsTotal);

        player("EvWalk").field_71138_i = 42;
        console("objective testping ping");
        // The ping of 42 set on the player must show up as the score of a ping objective.
        waitFor(() -> Scoreboard.SERVER.func_96529_a("EvWalk", Scoreboard.SERVER.func_96518_b("testping")).func_96652_c() == 42, 10000);

        // A 1 s mute must be lifted by the background pass alone.
        run("EvWalk", "/muteglobal EvWalk 1s");
        assertTrue(MuteGlobal.mutedPlayers.containsKey(player("EvWalk").func_110124_au()));
        waitFor(() -> !MuteGlobal.mutedPlayers.containsKey(player("EvWalk").func_110124_au()), 10000);
    }
}
