/*
 * Provides a command that defines named item kits through an inventory window and hands them out.
 * All kits live in one map, loaded from the world folder when the command is built. openEditor
 * fills a 36-slot inventory from a kit, and its close hook copies the contents back into the map
 * and writes the file. The first argument picks list, new/edit or remove/delete. Any other first
 * argument names a kit to give, which needs a per-kit permission node and takes an optional target
 * player name.
 */
package com.telrotro.CoreIO.commands.etc;

import com.google.gson.reflect.TypeToken;
import com.telrotro.BaseIO.util.DataUtils;
import com.telrotro.BaseIO.util.PlayerUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.CoreIO;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.CoreIOUtils;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.inventory.InventoryBasic;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

import static com.telrotro.BaseIO.util.MessageUtils.messageToSender;

public class Kit extends SimpleCommand {

    /**
     * Kit name to slot index to stack; written to disk when an editor window closes or a kit is
     * removed.
     */
    private final Map<String, Map<Integer, ItemStack>> kits;

    /**
     * Gson type token for the nested map, shared by load and save so both read and write the same
     * shape.
     */
    private static final Type serialType = new TypeToken<Map<String, Map<Integer, ItemStack>>>(){}.getType();

    public Kit() {

        kits = load();

    }

    /**
     * Falls back to an empty map when DataUtils.loadData yields null, so kits is never null
     * afterwards.
     */
    private Map<String, Map<Integer, ItemStack>> load() {

        Map<String, Map<Integer, ItemStack>> result = DataUtils.loadData(serialType,CoreIO.worldFolder + "kits");
        if(result == null) result = new HashMap<>();
        return result;
    }

    @Override
    public String commandUsage(ICommandSender sender) { return "commands.kit.usage"; }

    @Override
    public List<String> commandNames() { return Arrays.asList("kit","kits"); }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {

        if(args.length < 1) {

            messageToSender(sender,commandUsage(sender));
            return;
        }

        // Subcommand words are matched before kit names, so a kit created as new list can be
        // edited but never given through this switch.
        switch (args[0]) {

            case "list" -> messageToSender(sender,kits.keySet().stream().collect(Collectors.joining(", ")));
            case "new", "edit" -> {

                if(args.length < 2) {

                    messageToSender(sender, commandUsage(sender));
                    return;
                }

                openEditor(sender, args[1], args[0].equals("new"));
            } case "remove", "delete" -> {

                if(args.length < 2) {

                    messageToSender(sender, commandUsage(sender));
                    return;
                }

                // Removing a name that has no kit is not reported; the map is unchanged and the
                // file is still rewritten.
                kits.remove(args[1]);
                save();
            } default -> {

                if(!kits.containsKey(args[0])) {

                    messageToSender(sender,"commands.kit.notfound",args[0]);
                    return;
                }

                // The node is built from the kit name; for example, giving kit starter needs
                // commands.kit.kit.starter on top of commands.kit.
                if(!Permissions.hasPermission(sender, "commands.kit.kit." + args[0])) {

                    messageToSender(sender,"commands.kit.noperm",args[0]);
                    return;
                }

                // With no second argument the sender itself is cast to a player and receives the
                // kit.
                EntityPlayerMP player = args.length > 1 ? PlayerUtils.getPlayer(args[1]) : (EntityPlayerMP) sender;

                if(player == null) {

                    messageToSender(sender,"commands.playernotfound",args[1]);
                    return;
                }

                // Stacks are handed over in the kit map's iteration order, one call per stored
                // stack, rather than placed by their slot keys.
                kits.get(args[0]).values().forEach(itemStack -> player.field_71071_by.func_70441_a(itemStack.func_77946_l()));

            }
        }
    }

    /**
     * createNew only decides whether a missing kit starts empty; for an existing kit, new and edit
     * behave the same and open the stored contents.
     */
    private void openEditor(ICommandSender sender, String kitname, boolean createNew) {

        Map<Integer, ItemStack> kit = kits.get(kitname);

        if(kit == null) {

            if(!createNew) {

                messageToSender(sender,"commands.kit.notfound",kitname);
                return;
            } else kit = new HashMap<>();

        }

        // The override of func_174886_c is what commits edits: it replaces the kit's entry with
        // CoreIOUtils.getInventory(this) and saves, so a new kit appears in kits only after that
        // call.
        InventoryBasic inv = new InventoryBasic(kitname,false,36) {
            @Override
            public void func_174886_c(EntityPlayer player) {

                kits.put(kitname, CoreIOUtils.getInventory(this));
                save();
            }
        };

        // Map keys are slot indices, so each stack goes back into the slot it was stored from.
        kit.forEach(inv::func_70299_a);

        ((EntityPlayerMP) sender).func_71007_a(inv);
    }

    private void save() { DataUtils.saveData(kits, serialType, CoreIO.worldFolder + "kits"); }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        return Permissions.hasPermission(sender,"commands.kit");
    }

    @Override
    protected Collection<String> customTabCompletions(String tag, List<String> current, ICommandSender sender, String[] args) {
        // The same kit-name list is offered for every %kit placeholder, whatever the earlier
        // arguments are.
        return kits.keySet();
    }

    @Override
    protected String tabCompletions() { return "new|edit|delete|remove|list|%kit (edit/delete/remove)%kit|(%kit)%p"; }
}
