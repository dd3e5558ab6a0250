/*
 * Holds one player's saved and session data on top of PlayerStorage: join and login times, homes
 * and last positions, cooldowns, AFK counters, mutes, a nickname, numbered inventories and
 * toggles. onLoadFromDisk must run after a load and before use, because it replaces null
 * collections and positions with empty ones or Position.NULL. onSaveToDisk prunes empty
 * inventories before a write.
 */
package com.telrotro.CoreIO.util;

import com.telrotro.BaseIO.storage.PlayerStorage;
import com.telrotro.BaseIO.util.Position;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.item.ItemStack;

public class CoreIOStorage extends PlayerStorage {

    // Non-transient variables
    public final long firstJoinMillis;
    public long lastLoginMillis;
    public long lastLogoutMillis;

    // Home storage
    public Map<String, Position> homes;
    public Position lastTpPos;
    public transient Position lastSecondPos;
    public Position logoutPos;

    // Various cooldowns
    public transient long teleportCooldown;
    public transient long feedCooldown;
    public transient long pvpSwitchCooldown;

    // Time played
    public long onlineSecondsTotal;
    public transient int afkSecondsTotal;

    // AFK stuff
    public transient int afkpublicnotify;
    public transient int[] afkprivatenotify;
    public transient int afkkill;
    public transient int afkkick;
    public transient int afkprotect;

    // Muting
    public List<UUID> mutedPlayers;

    // Nickname
    public String nickname;

    // Inventory management
    public Map<Integer, Map<Integer, ItemStack>> inventories;
    /**
     * Key into inventories; onLoadFromDisk raises any value below 1, such as the default 0, to 1.
     */
    public int currentInventory;

    // Player states
    public boolean isFlying;
    public transient boolean invseeEnabled;
    public transient boolean isVanished;
    public boolean pvpEnabled;
    public transient boolean fixedTime;
    public transient long timeshift;

    /**
     * Only firstJoinMillis is set here, and PvP starts on; the collections stay null until
     * onLoadFromDisk runs.
     */
    public CoreIOStorage(long firstJoin) {
        this.firstJoinMillis = firstJoin;
        pvpEnabled = true;
    }

    public void onLoadFromDisk() {
        if (mutedPlayers == null)
            mutedPlayers = new ArrayList<>();
        if (homes == null)
            homes = new HashMap<>();
        if (lastTpPos == null)
            lastTpPos = Position.NULL;
        if (lastSecondPos == null)
            lastSecondPos = Position.NULL;
        if (logoutPos == null)
            logoutPos = Position.NULL;
        if (afkprivatenotify == null)
            afkprivatenotify = new int[0];
        if (inventories == null)
            inventories = new HashMap<>();
        if (currentInventory < 1)
            currentInventory = 1;

        // Get rid of invalid homes
        homes.values().removeIf(p -> p.equals(Position.NULL));
    }

    /**
     * Needs inventories to be non-null, so onLoadFromDisk or an assignment must come first;
     * removing through entrySet drops the map entries themselves.
     */
    public void onSaveToDisk() {
        // Delete empty inventories
        inventories.entrySet().removeIf(e -> e.getValue().isEmpty());
    }

}
