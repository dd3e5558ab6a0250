/*
 * Fallback permission back end built on two properties files. One maps permission names to "0"
 * (everyone) or "1" (operators only), and the other holds free-form values attached to
 * permissions. When a file is missing, it is first seeded from a bundled resource and then read
 * back. Reload rebuilds both tables.
 */
package com.telrotro.CoreIO.permissions;

import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.CoreIO.Config;
import com.telrotro.CoreIO.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.Collections;
import java.util.Properties;

import net.minecraft.command.ICommandSender;

import org.apache.commons.io.IOUtils;
import org.jetbrains.annotations.NotNull;

public class DefaultPermSystem implements IPermissionAdapter {

	private static final File permFile = new File("config/CoreIO/perms/basicpermissions.properties");
	private static final File defFile = new File("config/CoreIO/perms/permvaluedefaults.properties");
	
	private Properties permTable;
	private Properties defTable;

	DefaultPermSystem() {

		this.permTable = loadPermTable();
		this.defTable = loadDefTable();

	}

	private Properties loadPermTable() {
		Properties result = new Properties();

		if (!permFile.exists()) {

			try (OutputStream out = new FileOutputStream(permFile)) {

				// Every line of the bundled list becomes a key with value "1", so every seeded
				// permission starts out operator-only.
				for (String s : IOUtils.readLines(Permissions.class.getResourceAsStream("/etc/basicpermissions"))) {
					result.put(s, "1");
				}

				result.store(out, "This is the basic permission config. '0' means that everyone can use this command. "
						+ "'1' for OP only.");

			} catch (Exception e) {

				e.printStackTrace();

			}
		}

		// Runs even right after seeding, so the contents of the file win. If either step fails,
		// the method still returns whatever entries were put or loaded, possibly none.
		try (FileInputStream in = new FileInputStream(permFile)) {
			result.load(in);
		} catch (Exception e) {
			Logger.warn("Could not load permission data", e);
		}

		return result;
	}

	private Properties loadDefTable() {
		Properties result = new Properties();

		if (!defFile.exists()) {

			try (OutputStream out = new FileOutputStream(defFile)) {

				for (String s : IOUtils.readLines(Permissions.class.getResourceAsStream("/etc/permvaluedefaults"))) {

					// Splits each line on '='. "home.max=3" gives key home.max with value 3, a
					// line without '=' gets "", and in "a=b=c" only "b" is kept.
					String[] parts = s.split("=");
					result.put(parts[0], parts.length < 2 ? "" : parts[1]);

				}

				result.store(out, "This is the extended permission config. Values are free defined (mostly numbers, somtimes sth more special)");

			} catch (Exception e) {

				e.printStackTrace();

			}
		}

		try (FileInputStream in = new FileInputStream(defFile)) {
			result.load(in);
		} catch (Exception e) {
			Logger.warn("Could not load permission data", e);
		}

		return result;
	}

	@Override
	public boolean hasSenderPermission(@NotNull ICommandSender sender, @NotNull String perm) {

		// A permission seen for the first time is added as operator-only and the whole table is
		// written out at once, so it appears in the file from then on.
		if (!permTable.containsKey(perm)) {
			permTable.setProperty(perm, "1");

			try (OutputStream out = new FileOutputStream(permFile)) {
				permTable.store(out, "This is the basic permission config. '0' means that everyone can use this command. "
						+ "'1' for OP only.");

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		String val = permTable.getProperty(perm);

		// Any value other than "0" or "1" denies everyone. For example, "2" refuses even
		// operators.
		return val.equals("0") || (val.equals("1") && CommandSenderUtils.isCommandSenderOp(sender));
	}

	@Override
	public String getHighestPriorityChild(@NotNull ICommandSender sender, @NotNull String perm) {
		// The sender is ignored, so every sender gets the same value, and the result is null for a
		// key that is not in the file.
		return defTable.getProperty(perm);
	}

	@Override
	public double getHighestPriorityNumber(@NotNull ICommandSender sender, @NotNull String perm, double def) {
		String value = getHighestPriorityChild(sender, perm);

		if (value == null) {
			return def;
		}

		try {
			// "3" gives 3.0. "abc" logs a warning and falls through to def.
			return Double.parseDouble(value);
		} catch (NumberFormatException e) {
			Logger.warn(perm + " requires a number value! Found: " + value);
		}

		return def;
	}

	@Override
	public String getMostRelevantGroup(@NotNull ICommandSender sender) {
		// When Config.differentGroups is false, operators are reported as USER too.
		return Config.differentGroups && CommandSenderUtils.isCommandSenderOp(sender) ? "ADMIN" : "USER";
	}

	@Override
	public Collection<String> getGroups(@NotNull ICommandSender sender) {
		return Config.differentGroups && CommandSenderUtils.isCommandSenderOp(sender)
				? Collections.singleton("ADMIN")
				: Collections.singleton("USER");
	}

	@Override
	public void reload() {
		this.permTable = loadPermTable();
		this.defTable = loadDefTable();
	}

}
