/*
 * Lifts the sending player onto the first solid block above their head in the same column. It
 * scans upward block by block and then retries the teleport one block higher each time until it
 * succeeds.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.PlayerUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.jetbrains.annotations.NotNull;

public class Top extends SimpleCommand {

	@Override
	public String commandUsage(ICommandSender sender) {
		return "commands.top.usage";
	}

	@Override
	public List<String> commandNames() {
		return Arrays.asList("top", "up");
	}

	@Override
	public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
		EntityPlayerMP player = (EntityPlayerMP) sender;
		// Flooring keeps negative positions in the right column: x = -0.5 floors to -1, while a
		// plain int cast would give 0.
		int x = (int) Math.floor(player.field_70165_t);
		int z = (int) Math.floor(player.field_70161_v);
		World world = player.field_70170_p;
		// Starts two blocks above the feet to skip the space the player fills. If nothing solid is
		// found below 256, the player stays put and gets no message.
		for(int i = (int) player.field_70163_u + 2; i < 256; i++){
			BlockPos pos = new BlockPos(x, i, z);
			if(world.func_180495_p(pos).func_185890_d(world, pos) == null)
				continue;
			// Move upwards from the first solid block until the teleport succeeds
			int y = i;
			// Centres the player on the block with +0.5 and keeps their yaw and pitch; a false
			// result means the spot was refused, so y rises by one.
			while(!PlayerUtils.teleportPlayer(player, player.field_71093_bK, x + 0.5, y, z + 0.5,
					player.field_70177_z, player.field_70125_A))
				y++;
			return;
		}
	}

	@Override
	public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
		// Console senders are refused here, which makes the cast to a player in run valid.
		return !CommandSenderUtils.isConsole(sender) && Permissions.hasPermission(sender, "commands.top");
	}

	@Override
	protected String tabCompletions() {
		return null;
	}
}
