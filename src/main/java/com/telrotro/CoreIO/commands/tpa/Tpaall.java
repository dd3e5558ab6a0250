/*
 * Sends a request from the sending player to every player in every world of the running server. It
 * stores one Tpaccept entry per recipient, with the sender as the player to be moved and each
 * recipient as the destination. Since entries are keyed by the recipient's UUID, each recipient's
 * earlier pending request is replaced.
 */
package com.telrotro.CoreIO.commands.tpa;

import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.jetbrains.annotations.NotNull;

public class Tpaall extends SimpleCommand {
    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.tpaall.usage";
    }

    @Override
    public List<String> commandNames() {
        return Collections.singletonList("tpaall");
    }

    @Override
    public void run(ICommandSender sender, String[] arguments, Map<String, String[]> options) {
        // Walks the WorldServer array of the server instance from FMLCommonHandler, then each
        // player list within it.
        for(WorldServer world : FMLCommonHandler.instance().getMinecraftServerInstance().field_71305_c) {
            for (EntityPlayer player : world.field_73010_i) {
                MessageUtils.messageToSender(player, "commands.tpaall.request", sender.func_70005_c_());
                // Each call starts its own timer thread, so N recipients hold N threads until each
                // entry is accepted, denied or expires.
                Tpaccept.addRequest((EntityPlayer)sender, player, player.func_110124_au());
            }
        }

        // One confirmation is sent after the loop, with fixed text instead of a display name.
        MessageUtils.messageToSender(sender, "commands.tpa.sent", "all players");
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        // This uses its own commands.tpaall node, separate from the commands.tpa node that the
        // single-target commands check.
        return CommandSenderUtils.isPlayer(sender) && Permissions.hasPermission(sender, "commands.tpaall");
    }

    @Override
    protected String tabCompletions() {
        return null;
    }
}
