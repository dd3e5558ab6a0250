/*
 * With no argument, flips invseeEnabled in the sender's CoreIOStorage and reports the new state.
 * With a name, it looks the player up with getOfflinePlayer, wraps that player's field_71071_by in
 * CustomInv, and passes the wrapper to the sender's func_71007_a. CustomInv forwards nearly every
 * IInventory call to the wrapped InventoryPlayer. It differs in three ways: it sizes itself to the
 * main slot array, it accepts every viewer, and on func_174886_c it writes the owner's data
 * through the server's player file manager when the owner is not in the online list. That manager
 * is reached through a reflected PlayerList field.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.PlayerUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.CoreIOStorage;
import com.telrotro.CoreIO.util.Logger;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.IInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.storage.IPlayerFileData;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

import org.jetbrains.annotations.NotNull;

public class Invsee extends SimpleCommand {
    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.invsee.usage";
    }

    @Override
    public List<String> commandNames() {
        return Collections.singletonList("invsee");
    }

    /**
     * Found by either of two field names once, when the class loads. CustomInv.func_174886_c reads
     * it each time a view closes.
     */
    private final static Field playerNBTManagerObj = ReflectionHelper.findField(PlayerList.class, "playerNBTManagerObj", "field_72412_k");

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        if (args.length == 0) {
            CoreIOStorage storage = PlayerIO.get(sender);
            // The flag is only stored and reported here; this command never reads it.
            storage.invseeEnabled = !storage.invseeEnabled;
            MessageUtils.messageToSender(sender, "commands.invsee.toggle", MessageUtils.getTranslation(sender, storage.invseeEnabled ? "enabled" : "disabled"));
        }
        else {
            // Using getOfflinePlayer means a player who is not logged in can still be opened, as
            // long as the lookup returns non-null.
            EntityPlayerMP player = PlayerUtils.getOfflinePlayer(args[0]);
            if (player == null) {
                MessageUtils.messageToSender(sender, "commands.playernotfound", args[0]);
                return;
            }
            ((EntityPlayerMP) sender).func_71007_a(new CustomInv(player.field_71071_by));
        }
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        return Permissions.hasPermission(sender, "commands.invsee");
    }

    @Override
    protected String tabCompletions() {
        return "%p";
    }

    private static class CustomInv implements IInventory {
        private final InventoryPlayer inventory;

        public CustomInv(InventoryPlayer inventory) {
            this.inventory = inventory;
        }

        @Override
        public int func_70302_i_() {
            // Only the main slot array is counted, so field_70460_b and any slots past the main
            // array fall outside the view.
            return inventory.field_70462_a.length;
        }

        @Override
        public ItemStack func_70301_a(int index) {
            return inventory.func_70301_a(index);
        }

        @Override
        public ItemStack func_70298_a(int index, int count) {
            return inventory.func_70298_a(index, count);
        }

        @Nullable
        @Override
        public ItemStack func_70304_b(int index) {
            return inventory.func_70304_b(index);
        }

        @Override
        public void func_70299_a(int index, ItemStack itemStack) {
            inventory.func_70299_a(index, itemStack);
        }

        @Override
        public int func_70297_j_() {
            return inventory.func_70297_j_();
        }

        @Override
        public void func_70296_d() {
            inventory.func_70296_d();
        }

        @Override
        public boolean func_70300_a(@NotNull EntityPlayer entityPlayer) {
            // Every viewer is accepted; no distance or online check is made.
            return true;
        }

        @Override
        public void func_174889_b(@NotNull EntityPlayer p) {
            inventory.func_174889_b(p);
        }

        @Override
        public void func_174886_c(@NotNull EntityPlayer p) {
            // The wrapped inventory is notified first and the save runs afterward, so the written
            // data includes the viewer's changes.
            inventory.func_174886_c(p);
            // Offline players are not saved by the server, so write their data back manually
            if (!PlayerUtils.getOnlinePlayerList().contains(inventory.field_70458_d.func_70005_c_())) {
                try {
                    // The manager is read through the reflected field from the running server's
                    // func_184103_al on each close, not cached. Any failure is logged with the
                    // owner's display name and is not rethrown.
                    IPlayerFileData nbtManager = (IPlayerFileData) playerNBTManagerObj.get(FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al());
                    nbtManager.func_75753_a(inventory.field_70458_d);
                } catch (Exception e) {
                    Logger.error("Could not save playerdata after invsee! Player: " + inventory.field_70458_d.func_145748_c_(), e);
                }
            }
        }

        @Override
        public boolean func_94041_b(int index, @NotNull ItemStack itemStack) {
            return inventory.func_94041_b(index, itemStack);
        }

        @Override
        public int func_174887_a_(int id) {
            return inventory.func_174887_a_(id);
        }

        @Override
        public void func_174885_b(int id, int value) {
            inventory.func_174885_b(id, value);
        }

        @Override
        public int func_174890_g() {
            return inventory.func_174890_g();
        }

        @Override
        public void func_174888_l() {
            inventory.func_174888_l();
        }

        @NotNull
        @Override
        public String func_70005_c_() {
            return inventory.func_70005_c_();
        }

        @Override
        public boolean func_145818_k_() {
            return inventory.func_145818_k_();
        }

        @NotNull
        @Override
        public ITextComponent func_145748_c_() {
            return inventory.func_145748_c_();
        }
    }
}
