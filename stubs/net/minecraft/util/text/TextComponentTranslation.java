// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.util.text;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TextComponentTranslation extends TextComponentBase {
    /** Built-in English texts of the vanilla keys the server sends; unknown keys show as the key itself. */
    public static final Map<String, String> VANILLA_KEYS = new HashMap<>();
    private static final Pattern FORMAT = Pattern.compile("%(?:(\\d+)\\$)?([A-Za-z%])");

    static {
        VANILLA_KEYS.put("chat.type.text", "<%s> %s");
        VANILLA_KEYS.put("chat.type.announcement", "[%s] %s");
        VANILLA_KEYS.put("commands.message.display.incoming", "%s whispers to you: %s");
        VANILLA_KEYS.put("commands.message.display.outgoing", "You whisper to %s: %s");
        VANILLA_KEYS.put("commands.generic.permission", "You do not have permission to use this command.");
        VANILLA_KEYS.put("commands.generic.notFound", "Unknown command. Try /help for a list of commands");
        VANILLA_KEYS.put("commands.generic.usage", "Usage: %s");
        VANILLA_KEYS.put("commands.generic.exception", "An unknown error occurred while attempting to perform this command");
        VANILLA_KEYS.put("commands.generic.player.notFound", "That player cannot be found");
        VANILLA_KEYS.put("multiplayer.player.joined", "%s joined the game");
        VANILLA_KEYS.put("multiplayer.player.left", "%s left the game");
        VANILLA_KEYS.put("container.crafting", "Crafting");
    }

    private final String key;
    private final Object[] args;

    public TextComponentTranslation(String key, Object... args) {
        this.key = key;
        this.args = args == null ? new Object[0] : args;
    }

    public String func_150268_i() {
        return key;
    }

    /** The live argument array (writes show in the text). */
    public Object[] func_150271_j() {
        return args;
    }

    @Override
    public String func_150261_e() {
        String template = VANILLA_KEYS.get(key);
        if (template == null) return key;
        StringBuilder sb = new StringBuilder();
        Matcher m = FORMAT.matcher(template);
        int last = 0;
        int next = 0;
        while (m.find()) {
            sb.append(template, last, m.start());
            last = m.end();
            String conv = m.group(2);
            if (conv.equals("%")) {
                sb.append('%');
            } else if (conv.equals("s")) {
                int index = m.group(1) != null ? Integer.parseInt(m.group(1)) - 1 : next++;
                // An index out of range leaves the placeholder as written, where the real class
                // throws a format exception.
                sb.append(index >= 0 && index < args.length ? argText(args[index]) : m.group());
            } else {
                // Other conversions stay as written here, where the real class rejects them with a
                // format exception.
                sb.append(m.group());
            }
        }
        sb.append(template.substring(last));
        return sb.toString();
    }

    private static String argText(Object arg) {
        return arg instanceof ITextComponent c ? c.func_150260_c() : String.valueOf(arg);
    }

    @Override
    public TextComponentTranslation func_150259_f() {
        Object[] copiedArgs = new Object[args.length];
        for (int i = 0; i < args.length; i++)
            copiedArgs[i] = args[i] instanceof ITextComponent c ? c.func_150259_f() : args[i];
        return copyStyleAndSiblingsTo(new TextComponentTranslation(key, copiedArgs));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof TextComponentTranslation other && key.equals(other.key)
                && Arrays.equals(args, other.args) && super.equals(o);
    }

    @Override
    public int hashCode() {
        return 31 * key.hashCode() + super.hashCode();
    }

    @Override
    public String toString() {
        return "TranslatableComponent{key='" + key + "', args=" + Arrays.toString(args) + ", siblings=" + siblings
                + ", style=" + func_150256_b() + "}";
    }
}
