// Replacement of the BaseIO library mod (not the original): time spans and dates as text.
package com.telrotro.BaseIO.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.command.ICommandSender;

public class Time {
    private static final String DEFAULT_DATE = "dd-MM-yyyy HH:mm:ss";
    private static final Pattern SPAN = Pattern.compile("(\\d+)\\s*([wdhms])", Pattern.CASE_INSENSITIVE);
    private static final long[] UNIT_MS = {86400000L, 3600000L, 60000L, 1000L};
    private static final String[] UNIT = {"d", "h", "m", "s"};

    public static String formatTimeSpan(ICommandSender sender, long ms) {
        long rest = Math.max(0, ms);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < UNIT.length; i++) {
            long n = rest / UNIT_MS[i];
            rest %= UNIT_MS[i];
            if (n > 0) sb.append(sb.length() > 0 ? " " : "").append(n).append(UNIT[i]);
        }
        return sb.length() == 0 ? "0s" : sb.toString();
    }

    public static String formatDate(ICommandSender sender, long ms) {
        String pattern = MessageUtils.getTranslation(sender, "dateformat");
        if (pattern == null || pattern.isEmpty() || pattern.equals("dateformat")) pattern = DEFAULT_DATE;
        try {
            return new SimpleDateFormat(pattern).format(new Date(ms));
        } catch (IllegalArgumentException e) {
            return new SimpleDateFormat(DEFAULT_DATE).format(new Date(ms));
        }
    }

    public static Date readTimeSpan(String text) {
        long total = 0;
        if (text != null) {
            Matcher m = SPAN.matcher(text);
            while (m.find()) {
                long n;
                try {
                    n = Long.parseLong(m.group(1));
                } catch (NumberFormatException e) {
                    continue;
                }
                total += switch (Character.toLowerCase(m.group(2).charAt(0))) {
                    case 'w' -> n * 7 * UNIT_MS[0];
                    case 'd' -> n * UNIT_MS[0];
                    case 'h' -> n * UNIT_MS[1];
                    case 'm' -> n * UNIT_MS[2];
                    default -> n * UNIT_MS[3];
                };
            }
        }
        return new Date(total);
    }
}
