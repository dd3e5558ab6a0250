package com.telrotro.CoreIO;

import com.google.gson.reflect.TypeToken;
import com.telrotro.BaseIO.util.DataUtils;
import com.telrotro.BaseIO.util.Position;
import com.telrotro.CoreIO.commands.spawn.Spawn;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.minecraft.util.math.BlockPos;
import net.minecraftforge.common.DimensionManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class WarpSpawnTest extends ServerTest {

    /**
     * Restores the spawn permission that the last test lowers. It also drops the hovip group spawn
     * and saves, so the next run starts without it.
     */
    @AfterEach
    void restore() throws IOException {
        setPermission("basicpermissions", "commands.spawn", "1");
        Spawn.spawn.remove("hovip");
        Spawn.save();
    }

    private static Position savedWarp(String name) {
        // Reads the file rather than memory, so the asserts prove the change was written. A
        // missing file gives null.
        Map<String, Position> warps = DataUtils.loadData(new TypeToken<Map<String, Position>>() {}.getType(), "CoreIO/warppoints");
        return warps == null ? null : warps.get(name);
    }

    @Test
    void warpsAreSetUsedListedAndDeleted() throws InterruptedException {
        join("HoJon");
        assertEquals(List.of("/setwarp <name>"), run("HoJon", "/setwarp"));
        console("move HoJon 61 64 62");
        assertEquals(List.of("Warp homine created."), run("HoJon", "/createwarp homine"));
        console("move HoJon 0 64 0", "HoJon /w homine");
        waitAt("HoJon", 61, 62);
        // a blocked spot leaves the player in place, untold
        console("block 61 65 62 0 solid", "move HoJon 0 64 0");
        run("HoJon", "/warp homine");
        // A refused warp sends no message to wait for, so the test sleeps briefly before clearing
        // the block.
        Thread.sleep(300);
        console("block 61 65 62 0 air");
        assertEquals(0, player("HoJon").field_70165_t);
        assertFalse(said("HoJon").contains("Teleported to homine."));
        assertEquals(List.of("Warp honope does not exist."), run("HoJon", "/warp honope"));
        // the list line starts with the translated colour prefix, not the key
        List<String> list = run("HoJon", "/warps");
        assertEquals("/warp <name>", list.get(0));
        assertEquals("--- Warps ---", list.get(1));
        // Warps from other tests may share the list, so only the presence of homine is checked.
        assertTrue(List.of(list.get(2).split(", ")).contains("homine") && !list.get(2).contains("warp.list"), list.toString());
        assertEquals(List.of("Warp homine deleted."), run("HoJon", "/rmwarp homine"));
        // Only the first line is compared; more lines may follow.
        assertEquals("Warp homine does not exist.", run("HoJon", "/delwarp homine").get(0));
        assertEquals(null, savedWarp("homine"));
    }

    @Test
    void movingAWarpIsSaved() {
        join("HoKim");
        console("move HoKim 71 64 72", "HoKim /setwarp homoved", "move HoKim 73 64 74");
        // /setwarp on a name that already exists moves that warp.
        assertEquals(List.of("Warp homoved moved to your position."), run("HoKim", "/setwarp homoved"));
        assertEquals(73, savedWarp("homoved").x); // the update goes through addWarpPoint
        console("HoKim /delwarp homoved");
    }

    @Test
    void spawnGoesToTheGroupSpawnOrFallsBackToTheWorldSpawn() throws IOException, InterruptedException {
        join("HoLea");
        console("move HoLea 81 64 82");
        // The group name is lowercased: HoVip is stored and reported as hovip.
        assertEquals(List.of("Spawn set to DIM 0 (81.0, 64.0, 82.0) for group hovip."), run("HoLea", "/setspawn HoVip"));
        console("move HoLea 0 64 0", "HoLea /spawn hovip");
        waitAt("HoLea", 81, 82);
        BlockPos world = DimensionManager.getWorld(0).func_175694_M();
        console("HoLea /spawn honone");
        // The fallback lands in the middle of the world spawn block, at its x and z plus 0.5.
        waitAt("HoLea", world.func_177958_n() + 0.5, world.func_177952_p() + 0.5);
        // without anyspawn the group argument is ignored: the user group has no spawn
        setPermission("basicpermissions", "commands.spawn", "0");
        console("join HoMia", "move HoMia 5 64 5", "HoMia /spawn hovip");
        waitAt("HoMia", world.func_177958_n() + 0.5, world.func_177952_p() + 0.5);
    }
}
