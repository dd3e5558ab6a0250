/*
 * Static facade that chooses one permission back end at startup and forwards every call to it.
 * init must run before any other method, because perms is null until then.
 */
package com.telrotro.CoreIO.permissions;

import com.telrotro.CoreIO.util.Logger;

import java.util.Collection;

import net.minecraft.command.ICommandSender;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Permissions {


	/**
	 * Public and reassignable. Every static method below goes through whatever adapter it holds.
	 */
	public static IPermissionAdapter perms;

	public static void init() {
		Logger.info("Permission INIT");

        // Tries PermIO, then Vault, then the file-based default. A constructor that throws an
        // Exception sends the search to the next step, and DefaultPermSystem catches its own
        // loading errors.
        try {
            Logger.info("1) PermIO");
            perms = new PermIOPermSystem();
        } catch (Exception e) {
            try {
                Logger.info("2) Vault !! Not working for 1.10 !!");
                perms = new VaultPermSystem();
            } catch (Exception f) {
                Logger.info("3) Default Perms");
                perms = new DefaultPermSystem();
            }
        }

		Logger.info("Done.");
	}

	public static boolean hasPermission(@NotNull ICommandSender sender, @NotNull String perm) {
        return perms.hasSenderPermission(sender, perm);
	}

	@Nullable
	public static String getHighestPriorityChild(@NotNull ICommandSender sender, @NotNull String perm) {
		return perms.getHighestPriorityChild(sender, perm);
	}

	public static double getHighestPriorityNumber(@NotNull ICommandSender sender, @NotNull String perm, double def) {
		return perms.getHighestPriorityNumber(sender, perm, def);
	}

	public static String getMostRelevantGroup(@NotNull ICommandSender sender) {
		return perms.getMostRelevantGroup(sender);
	}

	public static Collection<String> getGroups(@NotNull ICommandSender sender) {
		return perms.getGroups(sender);
	}

	public static void reload() {
		perms.reload();
	}

}
