/*
 * Switches a player to adventure mode. With an argument, the named player is changed if the sender
 * also holds CoreIO.gamemode.others on top of the base CoreIO.gamemode check. Without one, the
 * sending player is changed, and the console gets the usage text instead. No success message is
 * sent either way.
 */
package com.telrotro.CoreIO.commands.general.gamemode;

import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.MessageUtils;
import com.telrotro.CoreIO.util.PlayerUtils;

import java.util.Arrays;
import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.WorldSettings;

public class Adventure implements ICommand {

    @Override
    public int compareTo(Object other) {
        return 0;
    }

    @Override
    public String func_71517_b() {
        return "adventure";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/adventure [player]";
    }

    @Override
    public List<String> func_71514_a() {
        return Arrays.asList("gma");
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        if (args.length > 0) {
            // Refusal here uses the commands.gamemode.other.noperm key; only args[0] is read, and
            // any further arguments are ignored.
            if (!Permissions.hasPermission(sender, "CoreIO.gamemode.others")) {
                MessageUtils.messageToSender(sender, "commands.gamemode.other.noperm");
                return;
            }
            // The name is looked up twice, once to test for null and again to apply the mode.
            if (PlayerUtils.getPlayer(args[0]) != null) {
                PlayerUtils.getPlayer(args[0]).func_71033_a(WorldSettings.GameType.ADVENTURE);
            } else {
                MessageUtils.messageToSender(sender, "commands.playernotfound", args[0]);
            }
        } else {
            if (PlayerUtils.isConsole(sender)) {
                MessageUtils.messageToSender(sender, this.func_71518_a(sender));
                return;
            }
            ((EntityPlayerMP) sender).func_71033_a(WorldSettings.GameType.ADVENTURE);
        }
    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        return Permissions.hasPermission(sender, "CoreIO.gamemode");
    }

	@Override
	public List<String> func_71516_a(ICommandSender sender, String[] args) {
		// The same online player list is offered whatever argument is being completed.
		return PlayerUtils.getOnlinePlayerList();
	}

	@Override
	public boolean func_82358_a(String[] args, int index) {
		return false;
	}
}
