/*
 * Puts a player in creative mode: the sender alone when no argument is given, or the named player
 * when the sender also passes the CoreIO.gamemode.others check. The console has no mode of its
 * own, so it gets the usage text instead, and no success reply follows a change.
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

public class Creative implements ICommand {

    @Override
    public int compareTo(Object other) {
        return 0;
    }

    @Override
    public String func_71517_b() {
        return "creative";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/creative [player]";
    }

    @Override
    public List<String> func_71514_a() {
        return Arrays.asList("gmc");
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        if (args.length > 0) {
            // This second permission applies on top of CoreIO.gamemode from func_71519_b. Refusal
            // sends commands.gamemode.noperm, and anything past args[0] is ignored.
            if (!Permissions.hasPermission(sender, "CoreIO.gamemode.others")) {
                MessageUtils.messageToSender(sender, "commands.gamemode.noperm");
                return;
            }
            // getPlayer runs twice for the same name; a null from the first call sends
            // commands.playernotfound with that name.
            if (PlayerUtils.getPlayer(args[0]) != null) {
                PlayerUtils.getPlayer(args[0]).func_71033_a(WorldSettings.GameType.CREATIVE);
            } else {
                MessageUtils.messageToSender(sender, "commands.playernotfound", args[0]);
            }
        } else {
            if (PlayerUtils.isConsole(sender)) {
                MessageUtils.messageToSender(sender, this.func_71518_a(sender));
                return;
            }
            ((EntityPlayerMP) sender).func_71033_a(WorldSettings.GameType.CREATIVE);
        }
    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        return Permissions.hasPermission(sender, "CoreIO.gamemode");
    }

	@Override
	public List<String> func_71516_a(ICommandSender sender, String[] args) {
		return PlayerUtils.getOnlinePlayerList();
	}

	@Override
	public boolean func_82358_a(String[] args, int index) {
		return false;
	}
}
