package com.telrotro.CoreIO;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import net.minecraft.inventory.ContainerWorkbench;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.SPacketOpenWindow;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class InventoryTest extends ServerTest {

    /** The player's main and armor slots that hold something, e.g. "5 x minecraft:stone". */
    static List<String> items(String name) {
        var inv = player(name).field_71071_by;
        // Main slots first, then armor. Null entries are empty slots and are left out.
        return Arrays.stream(new ItemStack[][]{inv.field_70462_a, inv.field_70460_b}).flatMap(Arrays::stream)
                .filter(Objects::nonNull).map(ItemStack::toString).toList();
    }

    /** The last window the player was told to open. */
    static SPacketOpenWindow window(String name) {
        List<Packet> received = player(name).field_71135_a.field_147371_a.received;
        synchronized (received) {
            // Keeps the last matching packet, or null if none came. The list's lock is held while
            // the stream runs over it.
            return (SPacketOpenWindow) received.stream().filter(p -> p instanceof SPacketOpenWindow).reduce((a, b) -> b).orElse(null);
        }
    }

    static String kitsFile() throws IOException {
        return Files.readString(Path.of("CoreIO/kits"));
    }

    @Test
    void inventoriesAreSwitchedAndKeptPerId() {
        join("PsIna");
        console("hold PsIna stone 5");
        // A filled armor slot checks that armor is switched along with the main slots.
        player("PsIna").field_71071_by.field_70460_b[0] = new ItemStack(Item.getByName("iron_boots"));
        console("PsIna /inv 2");
        // Inventory 2 starts out empty.
        assertEquals(List.of(), items("PsIna"));
        console("hold PsIna dirt 3", "PsIna /inventory 1");
        assertEquals(List.of("5 x minecraft:stone", "1 x minecraft:iron_boots"), items("PsIna"));
        console("PsIna /inv 2");
        assertEquals(List.of("3 x minecraft:dirt"), items("PsIna"));
    }

    @Test
    void inventoryIdsOutOfRangeCurrentAndConsole() {
        join("PsIvo");
        assertEquals(List.of("You are using inventory 1 (1 to 5 available)."), run("PsIvo", "/inv"));
        for (String id : new String[]{"0", "6"})
            assertEquals(List.of("That inventory does not exist. Valid numbers: (1 - 5)"), run("PsIvo", "/inv " + id));
        assertEquals(List.of("/inventory [1-5]"), run("PsIvo", "/inv x"));
        console("PsIvo /inv 5");
        assertEquals(List.of("You are using inventory 5 (1 to 5 available)."), run("PsIvo", "/inv"));
        // The console has no inventory to switch.
        assertEquals(List.of("You do not have permission to use this command."), AbilitiesTest.consoleRun("/inv 2"));
    }

    @Test
    void moreFillsTheHeldStack() {
        join("PsMo");
        console("hold PsMo stone 5");
        assertEquals(List.of("The stack in your hand has been filled."), run("PsMo", "/more"));
        // 64 is the full stack size for stone.
        assertEquals(64, player("PsMo").field_71071_by.func_70448_g().field_77994_a);
    }

    @Test
    void moreWithAnEmptyHand() {
        join("PsMia");
        assertEquals(List.of("You are not holding an item."), run("PsMia", "/more"));
    }

    @Test
    void invseeTogglesAndOpensAnOnlineInventory() {
        join("PsIris", "PsIgor");
        assertEquals(List.of("Opening inventories by right-clicking players is now enabled."), run("PsIris", "/invsee"));
        assertEquals(List.of("Opening inventories by right-clicking players is now disabled."), run("PsIris", "/invsee"));
        console("hold PsIgor dirt 2", "PsIris /invsee PsIgor");
        // 36 slots, which is the size of a player's main inventory.
        assertEquals(36, window("PsIris").getSlotCount());
        // Slot 3 of the opened window writes straight into PsIgor's inventory.
        console("put PsIris 3 diamond 2");
        assertEquals(List.of("2 x minecraft:dirt", "2 x minecraft:diamond"), items("PsIgor"));
        assertEquals(List.of("Player PsNobody could not be found."), run("PsIris", "/invsee PsNobody"));
    }

    @Test
    void invseeOfAnOfflinePlayerIsWrittenBackOnClose() {
        join("PsIda", "PsIsa");
        // The offline player's changes are written back on close and show up after he joins again.
        console("hold PsIsa dirt 2", "leave PsIsa", "PsIda /invsee PsIsa", "put PsIda 3 diamond 2", "close PsIda", "join PsIsa");
        assertEquals(List.of("2 x minecraft:dirt", "2 x minecraft:diamond"), items("PsIsa"));
    }

    @Test
    void workbenchOpensACraftingGridAnywhere() {
        join("PsWes");
        console("PsWes /wb");
        assertEquals("minecraft:crafting_table", window("PsWes").getGuiId());
        assertTrue(player("PsWes").field_71070_bA instanceof ContainerWorkbench);
        assertEquals(window("PsWes").getWindowId(), player("PsWes").field_71070_bA.field_75152_c);
        console("move PsWes 500 64 500");
        // The container stays usable 500 blocks away, so no crafting table block is tied to it.
        assertTrue(player("PsWes").field_71070_bA.func_75145_c(player("PsWes")));
    }

    @Test
    void kitIsMadeInTheEditorAndGiven() throws IOException {
        join("PsKay");
        console("PsKay /kit new PsStarter");
        assertEquals("PsStarter", window("PsKay").getWindowTitle().func_150260_c());
        console("put PsKay 0 bread 4", "put PsKay 5 stone 2", "close PsKay");
        // The kit reaches the file only when the editor is closed.
        assertTrue(kitsFile().contains("\"PsStarter\""));
        assertTrue(run("PsKay", "/kits list").get(0).contains("PsStarter"));
        console("PsKay /kit PsStarter");
        assertEquals(List.of("4 x minecraft:bread", "2 x minecraft:stone"), items("PsKay"));
    }

    @Test
    void kitEditorSavesOnCloseKitPermissionAndGivingToAnother() throws IOException {
        join("PsKim", "PsKurt");
        console("PsKim /kit new PsTools", "put PsKim 0 stone 1");
        // Until the editor is closed, the kit does not exist.
        assertEquals(List.of("Kit PsTools does not exist."), run("PsKim", "/kit PsTools"));
        console("close PsKim", "PsKim /kit edit PsTools", "put PsKim 0 dirt 3", "put PsKim 1 bread 1", "close PsKim");
        assertTrue(kitsFile().contains("\"PsTools\""));
        // Giving a kit to another player sends the giver no reply.
        assertTrue(run("PsKim", "/kit PsTools PsKurt").isEmpty());
        assertEquals(List.of("3 x minecraft:dirt", "1 x minecraft:bread"), items("PsKurt"));
        assertEquals(List.of("Kit PsNone does not exist."), run("PsKim", "/kit edit PsNone"));
        assertEquals(List.of("Kit PsNone does not exist."), run("PsKim", "/kit PsNone"));
        try {
            setPermission("basicpermissions", "commands.kit", "0");
            assertEquals(List.of("You do not have permission to use the kit PsTools."), run("PsKurt", "/kit PsTools"));
            // The per-kit node set to 0 lets PsKurt use this kit even though the general node is
            // also 0.
            setPermission("basicpermissions", "commands.kit.kit.PsTools", "0");
            console("PsKurt /kit PsTools");
            // The second give adds to the first: 3 + 3 dirt and 1 + 1 bread.
            assertEquals(List.of("6 x minecraft:dirt", "2 x minecraft:bread"), items("PsKurt"));
        } finally {
            setPermission("basicpermissions", "commands.kit.kit.PsTools", "1");
            setPermission("basicpermissions", "commands.kit", "1");
        }
    }

    @Test
    void kitRemovalIsSavedAndAnUnknownPlayerIsTranslated() throws IOException {
        join("PsKai");
        console("PsKai /kit new PsGone", "put PsKai 0 stone 1", "close PsKai");
        // A failed give leaves the kit in place.
        assertEquals(List.of("Player PsNobody could not be found."), run("PsKai", "/kit PsGone PsNobody"));
        assertTrue(kitsFile().contains("\"PsGone\""));
        console("PsKai /kit remove PsGone");
        assertFalse(kitsFile().contains("\"PsGone\""));
        assertEquals(List.of("Kit PsGone does not exist."), run("PsKai", "/kit PsGone"));
    }

    @Test
    void workbenchRefusesTheConsole() {
        assertEquals(List.of("You do not have permission to use this command."), AbilitiesTest.consoleRun("/workbench"));
    }
}
