/*
 * Opens a crafting grid for the sending player without any block. The client is sent a window-open
 * packet, and the server side gets a FakeContainerWorkbench under the same window id, so both ends
 * refer to one window. func_71519_b admits only player senders that hold CoreIO.workbench.
 */
package com.telrotro.CoreIO.commands.general;

import com.telrotro.CoreIO.permissions.Permissions;

import java.util.Arrays;
import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.player.InventoryPlayer;
import net.minecraft.inventory.ContainerWorkbench;
import net.minecraft.network.play.server.S2DPacketOpenWindow;
import net.minecraft.world.World;

public class Workbench implements ICommand {

    @Override
    public int compareTo(Object other) {
        return 0;
    }

    @Override
    public String func_71517_b() {
        return "workbench";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/workbench";
    }

    @Override
    public List<String> func_71514_a() {
        return Arrays.asList("wbench", "wb");
    }

    @Override
    public void func_71515_b(ICommandSender sender, String[] args) {
        // Only players pass the permission check, so the sender is a player.
        EntityPlayerMP player = (EntityPlayerMP) sender;
        player.func_71117_bO();
        // The packet and the container both read field_71139_cq after func_71117_bO has run, so
        // the container's id matches the one just sent to the client.
        player.field_71135_a.func_147359_a(new S2DPacketOpenWindow(player.field_71139_cq, 1, "Crafting", 9, true));
        player.field_71070_bA = new FakeContainerWorkbench(player.field_71071_by, player.field_70170_p);
        player.field_71070_bA.field_75152_c = player.field_71139_cq;
        player.field_71070_bA.func_75132_a(player);
    }

    @Override
    public boolean func_71519_b(ICommandSender sender) {
        // instanceof is tested first, so the console and other non-player senders are refused
        // without any permission lookup.
        return sender instanceof EntityPlayerMP && Permissions.hasPermission(sender, "CoreIO.workbench");
    }

	@Override
	public List<String> func_71516_a(ICommandSender sender, String[] args) {
		return null;
	}

	@Override
	public boolean func_82358_a(String[] args, int index) {
		return false;
	}
	
	// Workbench container that stays usable without a crafting table block nearby
	@SuppressWarnings("unused")
	private class FakeContainerWorkbench extends ContainerWorkbench
    {
        public FakeContainerWorkbench(InventoryPlayer inventory, World world)
        {
            // Coordinates 0,0,0 are passed because no block is tied to this container;
            // func_75145_c below returns true whatever the position.
            super(inventory, world, 0, 0, 0);
        }

        public FakeContainerWorkbench(InventoryPlayer inventory, World world, int x, int y, int z)
        {
            super(inventory, world, x, y, z);
        }
        
        @Override
        public boolean func_75145_c(EntityPlayer player)
        {
            return true;
        }
    }
}
