/*
 * Ranks chunks by how many item entities they hold and prints one page of six rows, most items
 * first. run parses the optional page option, then takes either one world named in the arguments
 * or every server world. It counts item entities grouped by the chunk at each entity's position
 * and clamps the page to the available range. Finally it sends a header, then one entry line per
 * chunk with details read from the chunk's world and position, plus its count.
 */
package com.telrotro.CoreIO.commands.perf;

import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.BaseIO.util.Utils;
import com.telrotro.BaseIO.util.WorldUtils;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.item.EntityItem;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.chunk.Chunk;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.jetbrains.annotations.NotNull;

public class ItemTopList extends SimpleCommand {
    /**
     * Rows per page, used both for the page count and for the skip and limit of each page.
     */
    private static final int linesPerPage = 6;

    @Override
    public String commandUsage(ICommandSender sender) {
        return "itemtoplist [dimension] -page %PAGE%";
    }

    @Override
    public List<String> commandNames() {
        return Collections.singletonList("itemtoplist");
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        // Pages are zero-based internally while users type one-based numbers.
        int page = 0;
        String[] pageOption = options.get("page");
        if (pageOption != null && pageOption.length > 0) {
            try {
                page = Integer.parseInt(pageOption[0]) - 1;
                // "-page 3" becomes 2, while "-page 0" or a negative value clamps to 0.
                page = page < 0 ? 0 : page;
            } catch (NumberFormatException e) {
                // After reporting the bad value, page stays 0 and the listing continues.
                MessageUtils.messageToSender(sender, "commands.itemtoplist.invalidpage", pageOption[0]);
            }
        }
        World[] worlds;
        // A one-element array lets the same stream code handle a single world or all of them.
        if (args.length > 0)
            worlds = new World[]{WorldUtils.getWorld(args[0])};
        else
            worlds = FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c;
        // Grouping by each entity's chunk with counting() yields a Long count per chunk that holds
        // at least one item.
        Map<Chunk, Long> ranking = Stream.of(worlds)
                .flatMap(w -> w.field_72996_f.stream()) // List of entities -> Stream of entities
                .filter(e -> e instanceof EntityItem)   // Stream of entities -> Stream of item entities
                .collect(Collectors.groupingBy(e ->     // Stream of item entities -> Map<Chunk, Item Count>
                        e.field_70170_p.func_175726_f(e.func_180425_c()), Collectors.counting()));
        // Ceiling division, e.g. 13 chunks gives (13 + 5) / 6 = 3 pages.
        int pages = (ranking.size() + linesPerPage - 1) / linesPerPage;
        // A page past the end becomes the last page; with no chunks, pages is 0 and page becomes
        // 0.
        page = page >= pages ? Math.max(pages - 1, 0) : page;
        // Reports at least one total page so an empty result reads "1 of 1".
        MessageUtils.messageToSender(sender, "commands.itemtoplist.header", page + 1, Math.max(pages, 1));
        // Showing page 3 (internally 2) skips the top 12 chunks and prints the next 6.
        ranking.entrySet().stream()                    // Map<Chunk, Item Count> -> Stream of Chunk->Item Count Entry Pairs
                .sorted(Map.Entry.comparingByValue(Collections.reverseOrder()))    // Reverse Sort Chunk->Item Count Entry Pairs
                .skip(page * linesPerPage).limit(linesPerPage)  // Only send lines that apply to this page
                .forEach(e -> MessageUtils.messageToSender(sender, "commands.itemtoplist.entry", e.getKey().func_177412_p()
                        .func_72912_H().func_76065_j(), e.getKey().func_177412_p().field_73011_w.getDimension(),
                        e.getKey().func_76632_l().func_77273_a(), e.getKey().func_76632_l().func_77274_b(),
                        e.getValue()));
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        // Unlike the home command, the console is not excluded here.
        return Permissions.hasPermission(sender, "commands.itemtoplist");
    }

    @Override
    protected String tabCompletions() {
        return "%dim";
    }

    @NotNull
    @Override
    protected Map<String, String[]> getOptions() {
        return Utils.map("page", new String[]{"page"});
    }
}
