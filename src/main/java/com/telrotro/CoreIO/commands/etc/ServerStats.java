/*
 * Prints server statistics in sections, each switched on by an option: memory, per-dimension and
 * overall tick times, uptime, traffic and a ping result. If no options are given, run calls itself
 * with every key from getOptions, so all sections appear. Each call prints from a new thread, so
 * run returns before any section, including the ping, has finished. Sections always appear in a
 * fixed order: memory, performance, then general.
 */
package com.telrotro.CoreIO.commands.etc;

import com.google.common.collect.Maps;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.BaseIO.util.Time;
import com.telrotro.BaseIO.util.Utils;
import com.telrotro.CoreIO.permissions.Permissions;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.LongStream;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.DimensionManager;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.jetbrains.annotations.NotNull;

public class ServerStats extends SimpleCommand {

    /**
     * Always three decimal places, so 12.3456 prints as "12.346".
     */
    private static final DecimalFormat tickTimeFormat = new DecimalFormat("########0.000");
    /**
     * Captured when the class is loaded; uptime is measured from this moment.
     */
    private static final long startTime = System.currentTimeMillis();

    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.serverstats.usage";
    }

    @Override
    public List<String> commandNames() {
        return Arrays.asList("serverstats", "lag", "lagg", "gc", "ram", "tps", "netstat");
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {

        if(options.isEmpty()) {
            // Only the keys matter, because the sections below test containsKey; the values are
            // mapped to null.
            run(sender, args, Maps.transformValues(getOptions(), (x) -> null));
        }

        new Thread(() -> {
            // Display results
            if(options.containsKey("ram")) {
                MessageUtils.messageToSender(sender, "commands.serverstats.header.ram");
                Runtime runtime = Runtime.getRuntime();

                // All four memory figures are whole megabytes, computed by byteToMegabyte.
                long maxMemory = byteToMegabyte(runtime.maxMemory());
                long allocatedMemory = byteToMegabyte(runtime.totalMemory());
                long freeMemory = byteToMegabyte(runtime.freeMemory());
                // The last value is the used memory: allocated minus free.
                MessageUtils.messageToSender(sender, "commands.serverstats.ram",
                        maxMemory, allocatedMemory, freeMemory, allocatedMemory - freeMemory);
            }

            if(options.containsKey("tps")) {
                // When more than one option is set, a blank line separates this section from any
                // earlier output.
                if(options.size() > 1)
                    MessageUtils.messageToSender(sender, " ");
                MessageUtils.messageToSender(sender, "commands.serverstats.header.performance");
                MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
                for (Integer dimId : DimensionManager.getIDs()) {
                    // Averages the dimension's stored tick durations in nanoseconds, truncates to
                    // a whole number, then scales to milliseconds. An average of 25,000,000 ns
                    // gives 25.0 ms, and TPS is 1000 / ms capped at 20, so 40 shows as 20.000 and
                    // 60 ms shows 16.667. An empty array averages to 0, and 1000 / 0 is Infinity,
                    // which the cap turns into 20.
                    double worldTickTime = (long) LongStream.of(server.worldTickTimes.get(dimId)).average().orElse(0.0) * 1.0E-6D;
                    MessageUtils.messageToSender(sender, "commands.serverstats.tps.dim",
                            dimId, tickTimeFormat.format(worldTickTime), tickTimeFormat.format(Math.min(1000.0 / worldTickTime, 20.0)));
                }
                // The same calculation, applied to the server-wide tick time array.
                double meanTickTime = (long) LongStream.of(server.field_71311_j).average().orElse(0.0) * 1.0E-6D;
                MessageUtils.messageToSender(sender, "commands.serverstats.tps.overall",
                        tickTimeFormat.format(meanTickTime), tickTimeFormat.format(Math.min(1000.0 / meanTickTime, 20.0)));
            }

            if(options.containsKey("uptime") || options.containsKey("traffic") || options.containsKey("ping")) {
                if(options.size() > 1)
                    MessageUtils.messageToSender(sender, " ");
                MessageUtils.messageToSender(sender, "commands.serverstats.header.general");
            }

            if(options.containsKey("uptime"))
                MessageUtils.messageToSender(sender, "commands.serverstats.uptime", Time.formatTimeSpan(sender, System.currentTimeMillis() - startTime),
                        Time.formatDate(sender, startTime));

            if(options.containsKey("traffic"))
                MessageUtils.messageToSender(sender, "WIP");

            if(options.containsKey("ping"))
                MessageUtils.messageToSender(sender, "commands.serverstats.ping", Ping.ping("google.com"));
        }).start();
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        return Permissions.hasPermission(sender, "commands.serverstats");
    }

    private long byteToMegabyte(long value) {
        // Integer division already floors the result, so 1,572,864 bytes (1.5 MiB) becomes 1
        // before round sees it.
        return Math.round(value / 1048576L);
    }

    @Override
    protected String tabCompletions() {
        return null;
    }

    @Override
    @NotNull
    protected Map<String, String[]> getOptions() {

        // These keys are the options that the sections in run check for.
        return Utils.mapKeys(new String[]{ "tps", "ram", "ping", "traffic", "uptime" });
    }

}
