/*
 * Sets the game mode from a letter, word or digit, either on the sender or on a player named in
 * the second argument, and then reports the new mode's name. The target is resolved and
 * permission-checked before the mode argument is validated. The toggle option cycles the target's
 * current mode through the toggle method.
 */
package com.telrotro.CoreIO.commands.general.gamemode;

import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.MessageUtils;
import com.telrotro.CoreIO.util.PlayerUtils;

import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.world.WorldSettings;

public class Gamemode implements ICommand {

    @Override
    public int compareTo(Object other) {
        return 0;
    }

    @Override
    public String func_71517_b() {
        return "gm";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/gm <c|s|a|t|creative|survival|adventure|toggle|0|1|2> [player]";
    }

	@Override
    public List<String> func_71514_a() {
        return null;
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        // One argument from the console would leave no target, so it is treated like no arguments
        // and answered with the usage text.
        if (args.length == 0 || (args.length == 1 && PlayerUtils.isConsole(sender))) {
            MessageUtils.messageToSender(sender, this.func_71518_a(sender));
            return;
        }
        
        EntityPlayerMP player;
        if (args.length == 1) {
            player = (EntityPlayerMP) sender;
        } else {
            if (!Permissions.hasPermission(sender, "CoreIO.gamemode.others")) {
                MessageUtils.messageToSender(sender, "commands.gamemode.noperm");
                return;
            }
            // Because the target is resolved first, an unknown name reports playernotfound even
            // when the mode argument is invalid.
            player = PlayerUtils.getPlayer(args[1]);
            if(player == null) {
                MessageUtils.messageToSender(sender, "commands.playernotfound", args[1]);
                return;
            }
        }
        
        // -2 marks "no match" and -1 marks toggle. The switch is case-sensitive, so "C" or
        // "Creative" leaves -2 and gets the usage reply.
        int id = -2;
        // Setup ID via switch
        switch (args[0]) {
        case "s":
        case "survival":
        case "0":
            id = 0;
            break;
        case "c":
        case "creative":
        case "1":
            id = 1;
            break;
        case "a":
        case "adventure":
        case "2":
            id = 2;
            break;
        case "t":
        case "toggle":
            id = -1;
        }

        if(id == -2) { // If ID is unmodified from the earlier value, invalid commands were passed - error
            MessageUtils.messageToSender(sender, this.func_71518_a(sender));
            return;
        }
        
        if(id == -1) { // if parameter is "toggle" or "t"
            id = toggle(player);
        }

        // func_77146_a maps the id to a GameType, which is applied here and named through
        // func_77149_b in the reply below.
        player.func_71033_a(WorldSettings.GameType.func_77146_a(id)); // Set GameType
        if (args.length > 1) { // If affecting other player
            MessageUtils.messageToSender(sender, "commands.gamemode.sucess.other", args[1], WorldSettings.GameType.func_77146_a(id).func_77149_b());
        } else { // If affecting sender
            MessageUtils.messageToSender(sender, "commands.gamemode.sucess", WorldSettings.GameType.func_77146_a(id).func_77149_b());
        }
    }
    
    /**
     * Advances the target's current mode id by one and wraps 3 back to 0: survival 0 gives
     * creative 1, creative 1 gives adventure 2, and adventure 2 gives 3, which becomes survival 0.
     */
    private int toggle(EntityPlayerMP player) {
        int id = player.field_71134_c.func_73081_b().func_77148_a();
        id += 1;
        if(id == 3) id = 0;
        return id;
    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        return Permissions.hasPermission(sender, "CoreIO.gamemode");
    }

	@Override
	public List<String> func_71516_a(ICommandSender sender, String[] args) {
		return null;
	}

	@Override
	public boolean func_82358_a(String[] args, int index) {
		return false;
	}
}
