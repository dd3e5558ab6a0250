/*
 * Implements a /heal command directly against ICommand. With no arguments, a player sender heals
 * itself and the console gets the usage line; with a name, the named player is healed and both
 * sides are told. healPlayer does the actual work for both paths. Tab completion offers every
 * online player name regardless of the typed arguments.
 */
package com.telrotro.CoreIO.commands.general;

import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.MessageUtils;
import com.telrotro.CoreIO.util.PlayerUtils;

import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class Heal implements ICommand {

    @Override
    public int compareTo(Object o) {
        return 0;
    }

    @Override
    public List<String> func_71516_a(ICommandSender sender, String[] args) {
        return PlayerUtils.getOnlinePlayerList();
    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        return Permissions.hasPermission(sender, "CoreIO.heal");
    }

    @Override
    public List<String> func_71514_a() {
        return null;
    }

    @Override
    public String func_71517_b() {
        return "heal";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "Usage: /heal ([player])";
    }

    @Override
    public boolean func_82358_a(String[] arguments, int index) {
        return false;
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] arguments) {

        MinecraftServer.func_71276_C();

        if (arguments.length == 0) {
            // The two checks are independent, so a sender that is neither a player nor the console
            // gets no reply.
            if (sender instanceof EntityPlayerMP) {
                healPlayer((EntityPlayerMP) sender);
                MessageUtils.messageToSender(sender, "commands.heal.done");
            }
            if (PlayerUtils.isConsole(sender)) {
                MessageUtils.messageToSender(sender, this.func_71518_a(sender));
            }
        }

        else {
            EntityPlayerMP player = PlayerUtils.getPlayer(arguments[0]);
            if (player != null) {
                healPlayer(player);
                MessageUtils.messageToSender(sender, "commands.heal.done.other", player.getDisplayName());
                // The sender gets the target's display name and the target gets the sender's name
                // from func_70005_c_, so healing yourself by name sends both messages to you.
                MessageUtils.messageToSender(player, "commands.heal.done", sender.func_70005_c_());
            }
            else {
                MessageUtils.messageToSender(sender, "commands.playernotfound", arguments[0]);
            }
        }
    }

    private static void healPlayer(EntityPlayerMP player) {
        player.func_70066_B(); // Extinguish fire
        player.func_70674_bp(); // Clear potion effects
        player.func_70606_j(player.func_110138_aP()); // Restore full health
        // Adds only the missing food with saturation modifier 0; if func_75116_a returns 14, then
        // 6 is added for a total of 20.
        player.func_71024_bL().func_75122_a(20 - player.func_71024_bL().func_75116_a(), 0); // Refill food bar
    }

}
