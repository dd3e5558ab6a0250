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

/**
 * With no argument toggles the sender's invsee flag; with a name opens that player's main
 * inventory, online or offline, as a chest.
 */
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
     * Looked up once under both its readable and its runtime name so it resolves in both kinds of
     * environment.
     */
    private final static Field playerNBTManagerObj = ReflectionHelper.findField(PlayerList.class, "playerNBTManagerObj", "field_72412_k");

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        if (args.length == 0) {
            CoreIOStorage p = PlayerIO.get(sender);
            p.invseeEnabled = !p.invseeEnabled;
            MessageUtils.messageToSender(sender, "commands.invsee.toggle", MessageUtils.getTranslation(sender, p.invseeEnabled ? "enabled" : "disabled"));
        }
        else {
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

    /**
     * Wraps a player's inventory as a plain container so another player can open it; every call is
     * passed to the wrapped inventory.
     */
    private static class CustomInv implements IInventory {
        private final InventoryPlayer player;

        public CustomInv(InventoryPlayer inventory) {
            player = inventory;
        }

        @Override
        public int func_70302_i_() {
            // Only the main slots are exposed, so armor cannot be seen or moved here.
            return player.field_70462_a.length;
        }

        @Override
        public ItemStack func_70301_a(int i) {
            return player.func_70301_a(i);
        }

        @Override
        public ItemStack func_70298_a(int i, int i1) {
            return player.func_70298_a(i, i1);
        }

        @Nullable
        @Override
        public ItemStack func_70304_b(int index) {
            return player.func_70304_b(index);
        }

        @Override
        public void func_70299_a(int i, ItemStack itemStack) {
            player.func_70299_a(i, itemStack);
        }

        @Override
        public int func_70297_j_() {
            return player.func_70297_j_();
        }

        @Override
        public void func_70296_d() {
            player.func_70296_d();
        }

        @Override
        public boolean func_70300_a(@NotNull EntityPlayer entityPlayer) {
            // Always usable, so the viewer is never shut out by distance or other checks.
            return true;
        }

        @Override
        public void func_174889_b(@NotNull EntityPlayer p) {
            player.func_174889_b(p);
        }

        @Override
        public void func_174886_c(@NotNull EntityPlayer p) {
            // Runs when the viewer closes the container; after passing the close on, offline
            // owners are saved.
            player.func_174886_c(p);
            // Offline players are not saved by the server, so write their data back manually
            if (!PlayerUtils.getOnlinePlayerList().contains(player.field_70458_d.func_70005_c_())) {
                try {
                    // The player data manager is read by reflection from the server's player list,
                    // as the reflected field above.
                    IPlayerFileData nbtManager = (IPlayerFileData) playerNBTManagerObj.get(FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al());
                    nbtManager.func_75753_a(player.field_70458_d);
                } catch (Exception e) {
                    Logger.error("Could not save playerdata after invsee! Player: " + player.field_70458_d.func_145748_c_(), e);
                }
            }
        }

        @Override
        public boolean func_94041_b(int i, @NotNull ItemStack itemStack) {
            return player.func_94041_b(i, itemStack);
        }

        @Override
        public int func_174887_a_(int id) {
            return player.func_174887_a_(id);
        }

        @Override
        public void func_174885_b(int id, int value) {
            player.func_174885_b(id, value);
        }

        @Override
        public int func_174890_g() {
            return player.func_174890_g();
        }

        @Override
        public void func_174888_l() {
            player.func_174888_l();
        }

        @NotNull
        @Override
        public String func_70005_c_() {
            return player.func_70005_c_();
        }

        @Override
        public boolean func_145818_k_() {
            return player.func_145818_k_();
        }

        @NotNull
        @Override
        public ITextComponent func_145748_c_() {
            return player.func_145748_c_();
        }
    }
}
