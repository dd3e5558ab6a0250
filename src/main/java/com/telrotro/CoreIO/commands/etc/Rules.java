/*
 * Shows the server rules from a text file, six lines per page. The constructor reads
 * config/CoreIO/rules.txt into a static list, creating an empty file if it is missing. run then
 * pages through that list, and tab completion offers page numbers derived from its size. Because
 * the list is static, each new instance reloads it for every user of the class.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;

import org.apache.commons.io.FileUtils;
import org.jetbrains.annotations.NotNull;

public class Rules extends SimpleCommand {

    /**
     * Page size used both for slicing in run and for the page count offered by tab completion.
     */
    private static final int linesPerPage = 6;
    /**
     * Replaced as a whole by each successful loadRules; it keeps its previous contents if reading
     * throws.
     */
    private static List<String> rules = new ArrayList<>();

    public Rules() {
        loadRules(new File("config/CoreIO/rules.txt"));
    }

    @Override
    protected String tabCompletions() {
        return "%page";
    }

    @Override
    protected Collection<String> customTabCompletions(String tag, List<String> current, ICommandSender sender,
            String[] args) {

        // Offers 0 through ceil(size / 6) as strings; for 13 rules that is ceil(2.17) = 3, so "0"
        // to "3". Page "0" is clamped to the first page in run.
        return IntStream.rangeClosed(0, (int) Math.ceil(rules.size() / (double) linesPerPage))
                .boxed().map(Object::toString).collect(Collectors.toList());
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        return Permissions.hasPermission(sender, "commands.rules");
    }

    public List<String> commandNames() {
        return Arrays.asList("rules", "rule");
    }

    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.rules.usage";
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        if (rules.size() == 0) {
            MessageUtils.messageToSender(sender, "commands.rules.empty");
            return;
        }

        int reqPage = 0;
        try {
            if (args.length > 0)
                reqPage = Integer.parseInt(args[0]) - 1;
        } catch (NumberFormatException e) {
            MessageUtils.messageToSender(sender, commandUsage(sender));
            return;
        }
        // Input "0" parses to -1 and is clamped to 0. A page past the end prints the header and no
        // lines, because skip passes the whole list.
        reqPage = reqPage < 0 ? 0 : reqPage;

        // The total is an integer ceiling: 13 rules give (13 + 5) / 6 = 3 pages.
        MessageUtils.messageToSender(sender, "commands.rules.head", reqPage + 1, (rules.size() + linesPerPage - 1) / linesPerPage);
        rules.stream().skip(reqPage * linesPerPage).limit(linesPerPage)
                .forEach(s -> MessageUtils.messageToSender(sender, s));
    }

    public void loadRules(File file) {
        Logger.info("Loading rules.txt");
        try {
            if (!file.exists()) {
                Logger.info("It appears that there is no rules.txt file, creating one for you");
                file.createNewFile();
            }
            // Every line of the file, blank ones included, becomes one rule, and each rule is sent
            // as its own message.
            rules = FileUtils.readLines(file);
        } catch (IOException e) {
            Logger.error("An error occured while loading the rules from: " + file, e);
        }
    }
}
