/*
 * Lets a player keep several numbered sets of main and armor slots in CoreIOStorage and swap
 * between them. On a switch, the live slots are saved under currentInventory as a map. The chosen
 * set is then expanded into a full array and copied into the main slots, then the armor slots.
 * currentInventory is updated last. The number from commands.inv.max, 5 by default, bounds the ids
 * in the usage text, the range check and the tab completions.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.CoreIOStorage;
import com.telrotro.CoreIO.util.CoreIOUtils;

import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;

import org.apache.commons.lang3.ArrayUtils;
import org.jetbrains.annotations.NotNull;

public class Inventory extends SimpleCommand {
    @Override
    public String commandUsage(ICommandSender sender) {
        // The usage translation is a format string that receives the sender's maximum set count as
        // an integer.
        return String.format(MessageUtils.getTranslation(sender, "commands.inventory.usage"), (int) Permissions.getHighestPriorityNumber(sender, "commands.inv.max", 5));
    }

    @Override
    public List<String> commandNames() {
        return Arrays.asList("inventory", "inv");
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        CoreIOStorage storage = PlayerIO.get(sender);
        if (args.length == 0) {
            // With no argument, the sender is shown the current set, the lower bound 1 and their
            // maximum.
            MessageUtils.messageToSender(sender, "commands.inventory.current", storage.currentInventory, "1", (int) Permissions.getHighestPriorityNumber(sender, "commands.inv.max", 5));
            return;
        }
        int id;
        try {
            id = Integer.parseInt(args[0]);
        }
        catch (NumberFormatException e) {
            MessageUtils.messageToSender(sender, commandUsage(sender));
            return;
        }

        // func_184882_a below admits only player senders, which matches this cast.
        EntityPlayer player = (EntityPlayer) sender;
        int max = (int) Permissions.getHighestPriorityNumber(player, "commands.inv.max", 5);
        // Example: with max 5, ids 1 through 5 pass, while 0 or 6 get the range message showing
        // "(1 - 5)".
        if (id < 1 || id > max) {
            MessageUtils.messageToSender(sender, "commands.inventory.outofrange", "(1 - " + max + ")");
            return;
        }

        // A new id gets an empty map here, so storage.inventories.get(id) below never returns
        // null.
        storage.inventories.putIfAbsent(id, new HashMap<>());

        // Save the current main and armor slots, then load the selected inventory into them
        storage.inventories.put(storage.currentInventory, CoreIOUtils.arrayToMap(ArrayUtils.addAll(player.field_71071_by.field_70462_a, player.field_71071_by.field_70460_b)));
        // The combined slot count sets how many stacks the stream yields. Target therefore holds
        // main slots first and armor slots after, the same order in which they were saved.
        ItemStack[] target = CoreIOUtils.mapToStream(storage.inventories.get(id), player.field_71071_by.field_70462_a.length + player.field_71071_by.field_70460_b.length).toArray(ItemStack[]::new);
        System.arraycopy(target, 0, player.field_71071_by.field_70462_a, 0, player.field_71071_by.field_70462_a.length);
        // Armor stacks start in target right after the last main-slot index.
        System.arraycopy(target, player.field_71071_by.field_70462_a.length, player.field_71071_by.field_70460_b, 0,  player.field_71071_by.field_70460_b.length);
        // This is set only after both copies, so the next switch saves the live slots under the id
        // that is now loaded.
        storage.currentInventory = id;
    }

    private <T> void copyInto(T[] target, T[] source) {
        System.arraycopy(source, 0, target, 0, source.length);
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        return (CommandSenderUtils.isPlayer(sender) && Permissions.hasPermission(sender, "commands.inv"));
    }

    @Override
    protected String tabCompletions() { return "%id"; }

    @Override
    protected Collection<String> customTabCompletions(String tag, List<String> current, ICommandSender sender, String[] args) {
        // Offers every id from 1 to the sender's maximum; at the default of 5 that is "1" through
        // "5".
        return IntStream
                .rangeClosed(1, (int) Permissions.getHighestPriorityNumber(sender, "commands.inv.max", 5))
                .boxed().map(Object::toString).collect(Collectors.toList());
    }
}
