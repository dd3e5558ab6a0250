/*
 * Forwards permission questions to the PermIO API instance. Only players are looked up there.
 * Other senders get no value, and their own name is used as their group. Lookup failures are
 * logged and end in that same fallback.
 */
package com.telrotro.CoreIO.permissions;

import com.telrotro.CoreIO.util.Logger;
import com.telrotro.permio.api.PermIO;

import java.util.Collection;
import java.util.Collections;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PermIOPermSystem implements IPermissionAdapter {

    private final PermIO permio;

    public PermIOPermSystem() {
        // Throws when PermIO has no instance, which makes Permissions.init move on to the next
        // back end.
        this.permio = java.util.Objects.requireNonNull(PermIO.getInstance());
    }

    @Override
    public boolean hasSenderPermission(@NotNull ICommandSender sender, @NotNull String perm) {
        return permio.hasSenderPermission(sender, perm);
    }

    @Override
    @Nullable
    public String getHighestPriorityChild(@NotNull ICommandSender sender, @NotNull String perm) {
        // Non-player senders never get a value, so getHighestPriorityNumber returns its def for
        // them.
        if (!(sender instanceof EntityPlayer)) return null;
        try {
            return permio.getHighestPriorityPermissionChildForPlayer((EntityPlayer) sender, perm);
        } catch (Exception e) {
            Logger.fatal("Unable to get subpermissions of " + perm, e);
        }
        return null;
    }

    @Override
    public double getHighestPriorityNumber(@NotNull ICommandSender sender, @NotNull String perm, double def) {
        String value = getHighestPriorityChild(sender, perm);
        if (value == null) return def;
        try {
            // "2.5" gives 2.5. A non-numeric value logs a warning and returns def.
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            Logger.warn(perm + " requires a number value! Found: " + value);
        }
        return def;
    }

    @Override
    public String getMostRelevantGroup(@NotNull ICommandSender sender) {
        // The sender's own name is returned as its group.
        if (!(sender instanceof EntityPlayer)) return sender.func_70005_c_();
        try {
            return permio.getPlayerMostRelevantGroup((EntityPlayer) sender);
        } catch (Exception e) {
            Logger.fatal("Unable to get most relevant group of " + sender.func_70005_c_(), e);
        }
        return sender.func_70005_c_();
    }

    @Override
    public Collection<String> getGroups(@NotNull ICommandSender sender) {
        // Same fallback as above, wrapped as a one-element collection.
        if (!(sender instanceof EntityPlayer)) return Collections.singleton(sender.func_70005_c_());
        try {
            return permio.getPlayerGroups((EntityPlayer) sender);
        } catch (Exception e) {
            Logger.fatal("Unable to get most relevant group of " + sender.func_70005_c_(), e);
        }
        return Collections.singleton(sender.func_70005_c_());
    }

    @Override
    public void reload() {
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        // Holds no state of its own to reload. The server and the text "permio reload" are passed
        // on through func_71187_D and func_71556_a.
        server.func_71187_D().func_71556_a(server, "permio reload");
    }
}
