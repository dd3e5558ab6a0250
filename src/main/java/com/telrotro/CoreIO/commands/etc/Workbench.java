/*
 * Opens a crafting grid for the sending player without a crafting table block. It sends the
 * window-open packet and then installs its own workbench container under the same window id. That
 * container overrides the base check so the grid stays open wherever the player is.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import net.minecraft.block.BlockWorkbench;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ContainerWorkbench;
import net.minecraft.network.play.server.SPacketOpenWindow;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IInteractionObject;
import net.minecraft.world.World;

import org.jetbrains.annotations.NotNull;

public class Workbench extends SimpleCommand {
	@Override
	public String commandUsage(ICommandSender sender) {
		return "commands.workbench.usage";
	}

	@Override
	public List<String> commandNames() {
		return Arrays.asList("workbench", "wbench", "wb");
	}

	@Override
	public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
		// The access check requires a player sender, so this cast does not fail for consoles.
		EntityPlayerMP player = (EntityPlayerMP) sender;
		IInteractionObject interactionObject = new BlockWorkbench.InterfaceCraftingTable(player.field_70170_p,
				player.func_180425_c());
		player.func_71117_bO();
		// The packet and the container below both use the player's current window id, so the
		// client window and the server container match.
		player.field_71135_a.func_147359_a(new SPacketOpenWindow(player.field_71139_cq,
				interactionObject.func_174875_k(), interactionObject.func_145748_c_()));
		// Replaces whatever container the player had open with the grid that has no table.
		player.field_71070_bA = new FakeContainerWorkbench(player.field_71071_by, player.field_70170_p);
		// The id must be set before the player is passed to the container on the next line.
		player.field_71070_bA.field_75152_c = player.field_71139_cq;
		player.field_71070_bA.func_75132_a(player);
	}

	@Override
	public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
		return CommandSenderUtils.isPlayer(sender) && Permissions.hasPermission(sender, "commands.workbench");
	}

	@Override
	protected String tabCompletions() {
		return null;
	}

	// Workbench container that stays usable without a real crafting table nearby
	private class FakeContainerWorkbench extends ContainerWorkbench {
		public FakeContainerWorkbench(InventoryPlayer inventory, World world) {
			// The position is fixed at the origin; the override below returns true without looking
			// at it, so the grid never depends on that block.
			super(inventory, world, new BlockPos(0, 0, 0));
		}

		/**
		 * Always true, so the container is never closed for being away from a crafting table.
		 */
		public boolean func_75145_c(@NotNull EntityPlayer player) {
			return true;
		}
	}
}
