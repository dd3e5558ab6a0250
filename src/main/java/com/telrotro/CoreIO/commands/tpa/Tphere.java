/*
 * Lets a player invite another player to teleport to them. It checks that a name was given and
 * resolves it to an online player, then messages that player. It then records the invite through
 * Tpaccept.addRequest, passing the target, the sender and a value read from the target. Each early
 * exit only messages the sender and records nothing.
 */
package com.telrotro.CoreIO.commands.tpa;

import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.MessageUtils;
import com.telrotro.CoreIO.util.PlayerUtils;

import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;

public class Tphere implements ICommand {

	@Override
	public int compareTo(Object other) {
		// Every comparison returns 0, so this command ranks equal to any other.
		return 0;
	}

	@Override
	public String func_71517_b() {
		return "tphere";
	}

	@Override
	public String func_71518_a(ICommandSender sender) {
		return "Usage: /tphere [player] ask player to allow teleport to him";
	}

	@Override
	public List<String> func_71514_a() {
		return null;
	}

	@Override
	public void func_71515_b(ICommandSender sender, String[] args) {
		if (args.length == 0) {
			MessageUtils.messageToSender(sender, func_71518_a(sender));
			return;
		}

		EntityPlayer player = PlayerUtils.getPlayer(args[0]);
		if (player == null) {
			MessageUtils.messageToSender(sender, "Player not found.");
			return;
		}

		// send the request
		MessageUtils.messageToSender(player,
				sender.func_70005_c_() + " has sent you a request to teleport to him/her.");
		// The cast assumes the sender is a player, which the permission method requires.
		Tpaccept.addRequest(player, (EntityPlayer) sender, player.func_110124_au());
	}

	@Override
	public boolean func_71519_b(ICommandSender sender) {
		// Shares the CoreIO.tpa permission node rather than having its own; only players may ask,
		// since the sender is the destination.
		return sender instanceof EntityPlayer && Permissions.hasPermission(sender, "CoreIO.tpa");
	}

	@Override
	public List<String> func_71516_a(ICommandSender sender,
			String[] args) {
		// The whole online list is offered whatever has been typed, with no prefix filtering here.
		return PlayerUtils.getOnlinePlayerList();
	}

	@Override
	public boolean func_82358_a(String[] args, int indexInArgs) {
		return false;
	}

}
