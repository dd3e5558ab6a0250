/*
 * Cycles a player's game type to the next id modulo 3 under the name "gmt". With no argument a
 * player sender toggles itself and the console gets the usage key. With a name the sender needs
 * "commands.gamemode.others", and then the named online player is toggled. The private toggle
 * applies the new type and sends the confirmation to the toggled player, not to the sender.
 */
package com.telrotro.CoreIO.commands.gamemode;

import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.PlayerUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.GameType;

import org.jetbrains.annotations.NotNull;

public class Gmt extends SimpleCommand {

    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.gmt.usage";
    }

    @Override
    public List<String> commandNames() {
        return Collections.singletonList("gmt");
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        if (args.length > 0) {
            if (!Permissions.hasPermission(sender, "commands.gamemode.others")) {
                MessageUtils.messageToSender(sender, "commands.gamemode.noperm");
                return;
            }

            // A null lookup is treated as not found, and the typed name is echoed back to the
            // sender.
            if (PlayerUtils.getPlayer(args[0]) != null)
                toggle(PlayerUtils.getPlayer(args[0]));
            else
                MessageUtils.messageToSender(sender, "commands.playernotfound", args[0]);
        } else if (CommandSenderUtils.isConsole(sender))
            MessageUtils.messageToSender(sender, commandUsage(sender));
        else
            toggle((EntityPlayerMP)sender);
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        return Permissions.hasPermission(sender, "commands.gamemode");
    }

    @Override
    protected String tabCompletions() {
        return "%p";
    }

    @SuppressWarnings("ConstantConditions")
    private void toggle(EntityPlayerMP player) {
        // For example, a current id of 1 gives (1 + 1) % 3 = 2, and a current id of 2 gives 0.
        int id = (player.field_71134_c.func_73081_b().func_77148_a() + 1) % 3;
        player.func_71033_a(GameType.func_77146_a(id));
        // The message goes to the toggled player, so a sender who toggles someone else gets no
        // confirmation from this method.
        MessageUtils.messageToSender(player, "commands.gmt.done", GameType.func_77146_a(id).func_77149_b());
    }
}
