/*
 * Turns a translation key plus optional format arguments into chat lines, then sends them to a
 * player or logs them for the console. At class load, language tables are read into `lang` from
 * bundled resources, which are first copied into config/CoreIO/lang. Each table is keyed by its
 * file name without ".lang". `convertMessage` translates the key for the receiving sender, formats
 * it, turns & codes into § codes (and strips them for the console), and then splits the text at
 * line breaks. `messageToSender` and `broadcast` deliver the resulting components.
 */
package com.telrotro.CoreIO.util;

import com.google.common.reflect.ClassPath;
import com.telrotro.CoreIO.CoreIO;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.IllegalFormatException;
import java.util.List;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IChatComponent;
import net.minecraft.util.StringTranslate;
import net.minecraftforge.common.ForgeHooks;

public class MessageUtils {
	/**
	 * Read per player in getTranslation to choose a language; if the lookup in the static block
	 * fails it stays null and every player gets en_US.
	 */
	static Field translator;

	public static void broadcast(String message, Object... format) {
		// Each player gets a separately converted message, because translation depends on the
		// receiver.
		for (EntityPlayer p : MinecraftServer.func_71276_C().func_71203_ab().field_72404_b)
			messageToSender(p, message, format);
	}

	private static List<IChatComponent> convertMessage(ICommandSender sender, String message, Object... format) {
		ArrayList<IChatComponent> result = new ArrayList<IChatComponent>();
		boolean linksEnabled = false;
		// A leading Boolean true is a flag rather than an argument: it enables links and is
		// removed, so (true, "Bob") formats with just "Bob"; a leading false stays as a format
		// argument.
		if (format.length > 0 && format[0] instanceof Boolean && (boolean) format[0]) {
			linksEnabled = true;
			format = Arrays.copyOfRange(format, 1, format.length);
		}
		message = getTranslation(sender, message);
		// An empty translation produces no components, so nothing is sent or logged.
		if (message.length() == 0)
			return result;
		try {
			message = String.format(message, format);
		} catch (IllegalFormatException e) {
			Logger.info("incorrect string format of \"" + message + "\"", e);
		}
		message = applyColorCodes(message);
		// Runs after applyColorCodes, so & codes are stripped for the console too.
		if (PlayerUtils.isConsole(sender))
			message = message.replaceAll("\u00A7([0-9a-fk-or])", "");

		// Linebreak
		int oldPos = 0;
		// Both a literal backslash-n and a real newline split lines; each form's own length is
		// skipped.
		for (int pos = indexOfNewLine(message, 0); pos != -1; pos = indexOfNewLine(message, pos + 1)) {
			result.add(toChatComponent(sender, message.substring(oldPos, pos), linksEnabled));
			// Skips one char for a real newline or two for the escaped form: in "a\\nb" pos is 1,
			// the char there is a backslash, so oldPos becomes 3 and the lines are "a" and "b".
			oldPos = pos + (message.charAt(pos) == '\n' ? 1 : 2);
		}
		// The tail is always added, so text without breaks gives one line and a trailing break
		// gives an empty last line.
		result.add(toChatComponent(sender, message.substring(oldPos), linksEnabled));
		return result;
	}

	private static int indexOfNewLine(String s, int begin) {
		// The nearer of the two forms; -1 only when neither occurs.
		int escaped = s.indexOf("\\n", begin), real = s.indexOf("\n", begin);
		// For "x\\ny\nz" escaped is 1 and real is 4, so 1 is returned.
		return escaped == -1 ? real : real == -1 ? escaped : Math.min(escaped, real);
	}

	public static String getTranslation(ICommandSender sender, String key) {
		try {
			// Console uses en_US; a player uses the reflected field's value as the language name.
			// An unknown language falls back to the en_US table, or to the bundled fallback if
			// en_US is absent. A missing key returns the key itself. Any exception, such as a
			// non-player sender, is logged and also returns the key.
			return lang.getOrDefault(PlayerUtils.isConsole(sender) ? "en_US"
					: translator == null ? "en_US" : translator.get(sender),
					lang.getOrDefault("en_US", lang.get("fallback"))).getOrDefault(key, key);
		} catch (Exception e) {
			Logger.error("Could not translate '" + key + "'", e);
			return key;
		}
	}

	public static void messageToSender(ICommandSender sender, String message, Object... format) {
		// Console output goes to the log as plain text; every other sender receives the component
		// directly.
		for (IChatComponent comp : convertMessage(sender, message, format))
			if (PlayerUtils.isConsole(sender))
				Logger.info(comp.func_150260_c());
			else
				sender.func_145747_a(comp);
	}

	/* Language Support */
	public static HashMap<String, HashMap<String, String>> lang = new HashMap<String, HashMap<String, String>>();
	static {
		try {
			translator = EntityPlayerMP.class.getField("translator");
			translator.setAccessible(true);
		} catch (Exception e) {
			Logger.error("Could not access EntityPlayerMP's translator", e);
		}

		setupTranslations();
	}

	private static void setupTranslations() {
		try {
			try (InputStream in = Utils.class.getResourceAsStream("/com/telrotro/CoreIO/lang/en_US.lang")) {
				// The bundled en_US is kept under "fallback" even if the config copy is edited or
				// broken.
				lang.put("fallback", StringTranslate.parseLangFile(in));
			}
			new File("config/CoreIO/lang/").mkdirs();
			for (ClassPath.ResourceInfo info : ClassPath.from(Utils.class.getClassLoader()).getResources()) {
				String resourcename = info.getResourceName();
				// Only resources in the lang package are treated as language files.
				if (!resourcename.startsWith("com/telrotro/CoreIO/lang/"))
					continue;
				File file = new File("config/CoreIO/lang/" + resourcename.substring(resourcename.lastIndexOf('/')));
				// Existing config copies are never overwritten, so edits survive restarts; the
				// config copy, not the resource, is what gets parsed.
				if (!file.exists())
					try (InputStream in = Utils.class.getResourceAsStream("/" + resourcename)) {
						Files.copy(in, file.toPath());
					}
				try (FileInputStream in = new FileInputStream(file)) {
					// Drops the five characters of ".lang", so "de_DE.lang" becomes the table
					// "de_DE".
					lang.put(file.getName().substring(0, file.getName().length() - 5),
							StringTranslate.parseLangFile(in));
				}
			}
		} catch (Exception e) {
			// One failure ends the loop; tables loaded before it stay in lang.
			Logger.error("Could not load the translations", e);
		}
	}
	private static IChatComponent toChatComponent(ICommandSender sender, String message, boolean linksEnabled) {
		if (linksEnabled) {
			// ForgeHooks turns URLs in the text into clickable links.
			return ForgeHooks.newChatWithLinks(message);
		}
		return new ChatComponentText(message);
	}
	public static String applyColorCodes(String message) {
		// Only the listed code letters convert: "&cHi" becomes "§cHi", while "&zHi" is left as is.
		return message.replaceAll("&([0-9a-fk-or])", "\u00A7$1");
	}
}
