/*
 * Spawns an EntityLightningBolt at a named online player's position, for senders holding
 * commands.lightning, under any of five aliases.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.util.PlayerUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.effect.EntityLightningBolt;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

import static com.telrotro.BaseIO.util.MessageUtils.messageToSender;

public class Lightning extends SimpleCommand {

	@Override
	public String commandUsage(ICommandSender sender) {

		return "commands.lightning.usage";
	}

	@Override
	public List<String> commandNames() {

		return Arrays.asList("lightning", "thor", "smite", "strike", "shock");
	}

	@Override
	public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {

		if (args.length == 0) {

			messageToSender(sender,commandUsage(sender));
			return;
		}
		
		// Only the first argument is used; any further ones are ignored.
		final EntityPlayer player = PlayerUtils.getPlayer(args[0]);

		if (player == null) {

			messageToSender(sender, "commands.playernotfound", args[0]);
			return;
		}

		// The bolt is built in the target's own world from the target's three position fields and
		// passed to that same world's func_72942_c, so it lands at the target whichever world the
		// sender is in.
		player.func_130014_f_().func_72942_c(new EntityLightningBolt(player.func_130014_f_(),player.field_70165_t, player.field_70163_u, player.field_70161_v,false));
	}

	@Override
	public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {

		return Permissions.hasPermission(sender, "commands.lightning");
	}

	@Override
	protected String tabCompletions() {
		return "%p";
	}
}
