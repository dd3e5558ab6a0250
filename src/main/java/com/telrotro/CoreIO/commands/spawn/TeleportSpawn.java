/*
 * Implements the "spawn" command. It passes the position held by the MdSpawn singleton, the two
 * spawn delays from Config and the label "spawn" to PlayerUtils.teleportWithDelay. Only
 * non-console senders holding "CoreIO.spawn" can use it, and arguments are ignored.
 */
package com.telrotro.CoreIO.commands.spawn;

import com.telrotro.CoreIO.Config;
import com.telrotro.CoreIO.modules.MdSpawn;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.PlayerUtils;

import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;

public class TeleportSpawn extends CommandBase implements ICommand {

	/**
	 * Overrides CommandBase's ordering, so this command compares equal to any other.
	 */
	@Override
	public int compareTo(Object o) {
		return 0;
	}

	@Override
	public String func_71517_b() {
		return "spawn";
	}

	@Override
	public String func_71518_a(ICommandSender sender) {
		return "Usage: /spawn Teleport to the world spawn";
	}

	@Override
	public void func_71515_b(ICommandSender sender, String[] args) {
		PlayerUtils.teleportWithDelay(sender, MdSpawn.instance().getSpawn(), Config.spawnPreDelay, Config.spawnPostDelay, "spawn");
	}

	@Override
	public boolean func_71519_b(ICommandSender sender) {
		// The console check comes first, so Permissions is never asked about a console sender.
		return !PlayerUtils.isConsole(sender) && Permissions.hasPermission(sender, "CoreIO.spawn");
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
