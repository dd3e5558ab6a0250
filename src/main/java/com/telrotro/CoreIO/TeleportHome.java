package com.telrotro.CoreIO;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatComponentText;

/**
 * The /home command, alias /h. It teleports to a named home or runs the "list" and "remove"
 * subcommands.
 */
public class TeleportHome implements ICommand
{
	@Override
	public int compareTo(Object o) {
		return 0;
	}

    /**
     * Check if the given ICommandSender has permission to execute this command
     */
    public boolean func_71519_b(ICommandSender commandSender)
    {
        return true;
    }

	public List func_71514_a() {
		// A new alias list is built on every call.
		ArrayList<String> alias = new ArrayList<>();
		alias.add("h");
		return alias;
	}
	
	/**
     * Gets the name of the command
     */
    public String func_71517_b()
    {
        return "home";
    }

	public String func_71518_a(ICommandSender commandSender) {
		return "/home [name] teleport to specified home point";
	}

	
	public boolean func_82358_a(String[] parameters, int index) {
		return false;
	}

	public void func_71515_b(ICommandSender sender, String[] parameters) {
		if(sender instanceof EntityPlayerMP){
			EntityPlayerMP player = (EntityPlayerMP) sender;
			if(!player.field_70170_p.field_72995_K){
				if(parameters.length > 0){ // A home name or sub command is required
					// Every argument other than "list" or "remove" is treated as a home name, so a
					// home with one of those names cannot be reached through /home.
					if(checkIfNameisValid(parameters[0])){
						teleportToHome(player, parameters);
					}else if(parameters[0].compareTo("list") == 0){
						CoreIO.playerHomePoints.listMyHomePoints(player);
					}else if(parameters[0].compareTo("remove") == 0){
						// Saved like /delhome, so the removal survives a restart.
						if(parameters.length > 1 && CoreIO.playerHomePoints.checkIfHomePointExists(player, parameters[1]) != null){
							CoreIO.playerHomePoints.removeHomePoint(CoreIO.playerHomePoints.checkIfHomePointExists(player, parameters[1]));
							CoreIO.playerHomePoints.save(player);
							player.func_145747_a(new ChatComponentText("§4Removed '§e" + parameters[1] + "§4'"));
						}else{
							player.func_145747_a(new ChatComponentText("§4What home should I remove?"));
						}
					}
				}else{
					player.func_145747_a(new ChatComponentText("§eWhere do you want to go?"));
				}
				// The home list is printed after every branch, including a teleport and a missing
				// argument, but not again after "list", which has printed it already.
				if(parameters.length == 0 || parameters[0].compareTo("list") != 0) CoreIO.playerHomePoints.listMyHomePoints(player);
			}
		}else{
			System.out.println("This command can only used by a player");
		}
	}
	
	private void teleportToHome(EntityPlayerMP player, String[] parameters){
		// instanceof is false for null, so this also serves as the existence check.
		if(CoreIO.playerHomePoints.checkIfHomePointExists(player, parameters[0]) instanceof HomePoint){
			HomePoint tempHomeHolder = CoreIO.playerHomePoints.checkIfHomePointExists(player, parameters[0]);
			// The dimension call runs only when the stored dimension differs, and it runs before
			// both position calls.
			if(player.field_71093_bK != tempHomeHolder.getDimensionID()){
				player.func_71027_c(tempHomeHolder.getDimensionID());
			}
			player.func_70634_a(tempHomeHolder.getxCoordinate(), tempHomeHolder.getyCoordinate(), tempHomeHolder.getzCoordinate());
			// Both calls receive the same coordinates. Only this one also carries the stored yaw
			// and pitch.
			player.field_71135_a.func_147364_a(tempHomeHolder.getxCoordinate(), tempHomeHolder.getyCoordinate(), tempHomeHolder.getzCoordinate(), tempHomeHolder.getPlayerYaw(), tempHomeHolder.getPlayerPitch());
			player.func_145747_a(new ChatComponentText("§6Teleported to "+ parameters[0]));
		}else{
			player.func_145747_a(new ChatComponentText("§4There is no home called §e" + parameters[0]));
		}
	}
	
	/**
	 * The match is exact and case-sensitive, so "List" is an ordinary home name.
	 */
	private boolean checkIfNameisValid(String name){
		// protect against home names that are already used up by "special" commands
		if(name.compareTo("list") != 0 && name.compareTo("remove") != 0){
			return true;
		}else{
			return false;
		}
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public List func_71516_a(ICommandSender commandSender, String[] parameters) {
		return null;
	}

}
