/*
 * Talks to a Vault permission provider on a Bukkit-style server purely through reflection, so
 * nothing here compiles against those APIs. The constructor resolves the provider and its methods
 * once and throws if any is missing, which lets Permissions.init skip this back end. Each player
 * call turns the entity into its Bukkit object with getBukkitEntity and then invokes a cached
 * method. Non-players pass every check and use their name as their group. Values attached to
 * permissions come from a local properties file.
 */
package com.telrotro.CoreIO.permissions;

import com.telrotro.CoreIO.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class VaultPermSystem implements IPermissionAdapter {

    /**
     * Each key is a suffix tried under a permission, and its value is what getHighestPriorityChild
     * returns when that sub-permission is granted.
     */
    private static final File defFile = new File("config/CoreIO/perms/vaultvaluebridge.properties");

    private final Method getBukkitEntity;
    private final Object perms;
    private final Method getPrimaryGroup;
    private final Method getPlayerGroups;
    private final Method has;
    private Properties defTable;

    public VaultPermSystem() throws Exception {

        this.defTable = loadDefTable();

        // Throws NoSuchMethodException when Entity has no getBukkitEntity method, which ends
        // construction.
        getBukkitEntity = Entity.class.getMethod("getBukkitEntity");

        // Follows
        // Bukkit.getServer().getServicesManager().getRegistration(Permission).getProvider(). A
        // missing class or a null at any link throws out of the constructor.
        Object server = Class.forName("org.bukkit.Bukkit").getMethod("getServer").invoke(null);
        Object servicesManager = server.getClass().getMethod("getServicesManager").invoke(server);
        Object registration = servicesManager.getClass().getMethod("getRegistration", Class.class)
                .invoke(servicesManager, Class.forName("net.milkbowl.vault.permission.Permission"));
        perms = registration.getClass().getMethod("getProvider").invoke(registration);

        Class<?> player = Class.forName("org.bukkit.entity.Player");

        // Looked up on the provider's runtime class with Player as the parameter type, so later
        // invokes must pass the Bukkit player object.
        getPrimaryGroup = perms.getClass().getMethod("getPrimaryGroup", player);
        getPlayerGroups = perms.getClass().getMethod("getPlayerGroups", player);
        has = perms.getClass().getMethod("has", player, String.class);
    }

    @Override
    public boolean hasSenderPermission(@NotNull ICommandSender sender, @NotNull String perm) {
        // Console and other non-player senders are allowed everything.
        if (!(sender instanceof EntityPlayer)) return true;
        try {
            // Any reflective failure is logged and treated as denied.
            return (Boolean) has.invoke(perms, getBukkitEntity.invoke(sender), perm);
        } catch (Exception e) {
            Logger.fatal("Could not check bukkit permission '" + perm + "' for user '" + sender.func_70005_c_() + "' ", e);
            return false;
        }
    }

    @Override
    @Nullable
    public String getHighestPriorityChild(@NotNull ICommandSender sender, @NotNull String perm) {
        if (!(sender instanceof EntityPlayer)) return null;
        // Iterates in hash order, not file order. With "vip=10" and "default=3" and perm
        // "home.max", it checks "home.max.vip" and "home.max.default" and returns the value of
        // whichever granted one comes first in that order.
        Set<Map.Entry<Object, Object>> entries = defTable.entrySet();
        try {
            for (Map.Entry<Object, Object> entry : entries) {
                if (hasSenderPermission(sender, perm + "." + entry.getKey().toString())) return entry.getValue().toString();
            }
        } catch (Exception e) {
            Logger.fatal("Unable to get subpermissions of " + perm, e);
        }
        return null;
    }

    @Override
    public double getHighestPriorityNumber(@NotNull ICommandSender sender, @NotNull String perm, double def) {
        String value = getHighestPriorityChild(sender, perm);
        if (value == null) return def;
        try {
            // "10" gives 10.0. A non-numeric value logs a warning and returns def.
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            Logger.warn(perm + " requires a number value! Found: " + value);
        }
        return def;
    }

    @Override
    public String getMostRelevantGroup(@NotNull ICommandSender sender) {
        if (!(sender instanceof EntityPlayer)) return sender.func_70005_c_();
        try {
            return (String) getPrimaryGroup.invoke(perms, getBukkitEntity.invoke(sender));
        } catch (Exception e) {
            Logger.fatal("Unable to get most relevant group of " + sender.func_70005_c_(), e);
        }
        return sender.func_70005_c_();
    }

    @Override
    public Collection<String> getGroups(@NotNull ICommandSender sender) {
        if (!(sender instanceof EntityPlayer)) return Collections.singleton(sender.func_70005_c_());
        try {
            // The provider returns a String[], wrapped here as a fixed-size list.
            return Arrays.asList((String[]) getPlayerGroups.invoke(perms, getBukkitEntity.invoke(sender)));
        } catch (Exception e) {
            Logger.fatal("Unable to get most relevant group of " + sender.func_70005_c_(), e);
        }
        return Collections.singleton(sender.func_70005_c_());
    }

    @Override
    public void reload() {
        this.defTable = loadDefTable();
    }

    private Properties loadDefTable() {
        Properties result = new Properties();

        try {
            // Creates an empty file on first use. If that fails, for example because the folder is
            // missing, a warning is logged and the table stays empty.
            if (!defFile.exists()) defFile.createNewFile();

            try (FileInputStream in = new FileInputStream(defFile)) {
                result.load(in);
            }
        } catch (Exception e) {
            Logger.warn("Could not load vaultvaluebridge.properties");
        }

        return result;
    }
}
