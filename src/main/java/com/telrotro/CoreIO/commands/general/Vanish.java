/*
 * Sets or flips a player's vanish flag. With no arguments the sending player toggles their own
 * flag, with one argument the named player is toggled, and with two or more the second argument
 * sets it explicitly. The chosen mode is applied through func_82142_c followed by func_71016_p,
 * and then the sender gets a message naming the new state.
 */
package com.telrotro.CoreIO.commands.general;

import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.MessageUtils;
import com.telrotro.CoreIO.util.PlayerUtils;

import java.util.Arrays;
import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;

public class Vanish implements ICommand {

    @Override
    public int compareTo(Object other) {
        return 0;
    }

    @Override
    public String func_71517_b() {
        return "vanish";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/vanish [player] [on/off]";
    }

    @Override
    public List<String> func_71514_a() {
        return Arrays.asList("v");
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        EntityPlayerMP player = null;
        boolean mode = false;
        switch (args.length) {
        case 0:
            if (PlayerUtils.isConsole(sender)) {
                MessageUtils.messageToSender(sender, this.func_71518_a(sender));
                return;
            }
            player = (EntityPlayerMP) sender;
            // Toggling reads the current flag via func_82150_aj and inverts it; the console has no
            // such flag, which is why it gets the usage reply above.
            mode = !player.func_82150_aj();
            break;
        case 1:
            player = PlayerUtils.getPlayer(args[0]);
            if (player == null) {
                MessageUtils.messageToSender(sender, "commands.playernotfound", args[0]);
                return;
            }
            mode = !player.func_82150_aj();
            break;
        default:
            player = PlayerUtils.getPlayer(args[0]);
            if (player == null) {
                MessageUtils.messageToSender(sender, "commands.playernotfound", args[0]);
                return;
            }
            // Only "on" in any letter case, or exactly "1", enables. "off", "0" or any other word
            // disables, and arguments past the second are ignored.
            mode = (args[1].toLowerCase().equals("on") || args[1].equals("1"));
            System.out.println(args[1].toLowerCase() == "on");
            break;
        }
        player.func_82142_c(mode);
        player.func_71016_p();
        // Any argument selects the other-player message key and passes the name as its second
        // value; with no arguments, null fills that slot.
        MessageUtils.messageToSender(sender, args.length > 0 ? "commands.vanish.sucess.other" : "commands.vanish.sucess", mode ? "enabled" : "disabled", args.length == 0 ? null : args[0]);
    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        return Permissions.hasPermission(sender, "CoreIO.vanish");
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
