// Replacement of the BaseIO library mod (not the original): translated, coloured chat messages per sender language.
package com.telrotro.BaseIO.util;

import com.google.common.reflect.ClassPath;
import com.telrotro.BaseIO.BaseIO;
import java.nio.charset.StandardCharsets;
import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

public class MessageUtils {
    private static final String FALLBACK = "en_us";
    private static final Map<String, Map<String, String>> lang = new ConcurrentHashMap<>();

    public static void setupTranslations(String folder) {
        String dir = folder.replaceAll("^/+|/+$", "") + "/";
        try {
            for (ClassPath.ResourceInfo info : ClassPath.from(MessageUtils.class.getClassLoader()).getResources()) {
                String name = info.getResourceName();
                if (!name.startsWith(dir) || !name.endsWith(".lang") || name.indexOf('/', dir.length()) >= 0) continue;
                Map<String, String> map = lang.computeIfAbsent(name.substring(dir.length(), name.length() - 5).toLowerCase(Locale.ROOT), k -> new ConcurrentHashMap<>());
                for (String line : info.asCharSource(StandardCharsets.UTF_8).readLines()) {
                    int eq = line.indexOf('=');
                    if (line.startsWith("#") || eq < 0) continue;
                    map.put(line.substring(0, eq).trim(), line.substring(eq + 1).replaceAll("%(\\d+\\$)?[\\d.]*[df]", "%$1s"));
                }
            }
        } catch (Exception e) {
            BaseIO.LOG.error("Could not load translations from " + folder, e);
        }
    }

    private static String language(ICommandSender sender) {
        if (sender instanceof EntityPlayerMP) {
            try {
                Object code = ReflectionHelper.getPrivateValue(EntityPlayerMP.class, (EntityPlayerMP) sender, "field_71148_cg");
                if (code != null) return code.toString().toLowerCase(Locale.ROOT);
            } catch (RuntimeException ignored) {
            }
        }
        return FALLBACK;
    }

    private static String translate(ICommandSender sender, String key) {
        if (key == null) return "";
        Map<String, String> map = lang.get(language(sender));
        String text = map == null ? null : map.get(key);
        if (text == null && (map = lang.get(FALLBACK)) != null) text = map.get(key);
        return text == null ? key : text;
    }

    private static String format(String text, Object... args) {
        Object[] plain = args == null ? new Object[0] : args.clone();
        for (int i = 0; i < plain.length; i++)
            if (plain[i] instanceof ITextComponent c) plain[i] = c.func_150260_c();
        try {
            return String.format(text, plain);
        } catch (IllegalFormatException e) {
            BaseIO.LOG.warn("Bad format in message '" + text + "': " + e);
            return text;
        }
    }

    private static String colour(String text) {
        return text.replaceAll("&([0-9a-fk-orA-FK-OR])", "\u00a7$1");
    }

    public static void messageToSender(ICommandSender sender, String keyOrText, Object... args) {
        if (sender == null) return;
        String text = translate(sender, keyOrText);
        if (text.isEmpty()) return;
        for (String line : colour(format(text, args)).split("\\\\n|\\r?\\n"))
            sender.func_145747_a(new TextComponentString(line));
    }

    public static void broadcast(String key, Object... args) {
        MinecraftServer server = PlayerUtils.server();
        if (server == null) return;
        for (EntityPlayerMP p : server.func_184103_al().func_181057_v()) messageToSender(p, key, args);
        messageToSender(server, key, args);
    }

    public static String getTranslation(ICommandSender sender, String key, Object... args) {
        String text = translate(sender, key);
        return colour(args == null || args.length == 0 ? text : format(text, args));
    }

    public static double similarity(String a, String b) {
        String s = a == null ? "" : a.toLowerCase(Locale.ROOT), t = b == null ? "" : b.toLowerCase(Locale.ROOT);
        int max = Math.max(s.length(), t.length());
        if (max == 0) return 1;
        int[] prev = new int[t.length() + 1], cur = new int[t.length() + 1];
        for (int j = 0; j <= t.length(); j++) prev[j] = j;
        for (int i = 1; i <= s.length(); i++) {
            cur[0] = i;
            for (int j = 1; j <= t.length(); j++)
                cur[j] = Math.min(Math.min(cur[j - 1], prev[j]) + 1, prev[j - 1] + (s.charAt(i - 1) == t.charAt(j - 1) ? 0 : 1));
            int[] tmp = prev; prev = cur; cur = tmp;
        }
        return 1 - (double) prev[t.length()] / max;
    }
}
