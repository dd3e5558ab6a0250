package com.telrotro.CoreIO;

import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ChatComponentText;

/**
 * The /setspawn command. It stores the sender's position, facing and dimension as the server
 * spawn.
 */
public class SetSpawn implements ICommand {

	@Override
	public int compareTo(Object o) {
		return 0;
	}

	@Override
	public String func_71517_b() {
		return "setspawn";
	}

	@Override
	public String func_71518_a(ICommandSender commandSender) {
		return "Usage: /setspawn set the worlds spawn point";
	}

	@Override
	public void func_71515_b(ICommandSender sender, String[] args) {
		EntityPlayerMP player = (EntityPlayerMP) sender;
		// func_71519_b lets only players through, so this func_152596_g check is the only gate on
		// which players can set the spawn.
		if (MinecraftServer.func_71276_C().func_71203_ab().func_152596_g(player.func_146103_bH())) {
			CoreIO.spawnpoint.setSpawnX(player.field_70165_t);
			CoreIO.spawnpoint.setSpawnY(player.field_70163_u);
			CoreIO.spawnpoint.setSpawnZ(player.field_70161_v);
			CoreIO.spawnpoint.setYaw(player.func_70079_am());
			CoreIO.spawnpoint.setPitch(player.field_70125_A);
			// The dimension setter is static, unlike the others. All SpawnPoint fields are static,
			// so the result is the same.
			SpawnPoint.setDimensionID(player.field_71093_bK);
			
			boolean saved = CoreIO.spawnpoint.saveToFile();
			// isSpawnSet is turned on even if saveToFile failed, so the spawn holds until a
			// restart; the player is told that it was not saved.
			SpawnPoint.isSpawnSet = true;
			
			// The message reads like "§eDIM0§f (100,64,-20)".
			player.func_145747_a(new ChatComponentText("§9Set spawnpoint for " + SpawnPoint.printSpawnCoordinates()));
			if(!saved) player.func_145747_a(new ChatComponentText("§4Could not save the spawnpoint, it is lost on restart."));
			System.out.println(player.getDisplayName() + "set spawnpoint: " + SpawnPoint.printSpawnCoordinates());
		}else{
			player.func_145747_a(new ChatComponentText("§4Insufficient permissions"));
		}
	}

	@Override
	public boolean func_71519_b(ICommandSender commandSender) {
		return commandSender instanceof EntityPlayerMP;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public List func_71516_a(ICommandSender commandSender, String[] parameters) {
		return null;
	}

	@Override
	public boolean func_82358_a(String[] parameters, int index) {
		return false;
	}

	@Override
	public List func_71514_a() {
		return null;
	}

}
