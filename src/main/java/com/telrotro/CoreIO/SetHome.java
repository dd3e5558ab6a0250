package com.telrotro.CoreIO;

import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatComponentText;

/**
 * The /sethome command. It records the sender's position, facing and dimension as a named home.
 */
public class SetHome implements ICommand
{
		
	@Override
	public int compareTo(Object o) {
		return 0;
	}

    @SuppressWarnings({ "unchecked", "rawtypes" })
	@Override
	public List func_71516_a(ICommandSender commandSender, String[] args) {
		return null;
	}

	/**
     * Return whether the specified command parameter index is a username parameter.
     */
    public boolean func_82358_a(String[] args, int index)
    {
        return false;
    }


    /**
     * Check if the given ICommandSender has permission to execute this command
     */
    public boolean func_71519_b(ICommandSender commandSender)
    {
        return true;
    }

    /**
     * Return a list of aliases for this command
     */
    public List func_71514_a()
    {
        return null;
    }

    /**
     * Gets the name of the command
     */
    public String func_71517_b()
    {
        return "sethome";
    }

	@Override
	public String func_71518_a(ICommandSender commandSender) {
		return "Usage: /sethome [name]";
	}

	@Override
	public void func_71515_b(ICommandSender sender, String[] parameters) {
		if(sender instanceof EntityPlayerMP){
			EntityPlayerMP player = (EntityPlayerMP) sender;
			// When field_72995_K is true, nothing happens and no message is sent.
			if(!player.field_70170_p.field_72995_K){
				if(parameters.length > 0){ // Make sure they have a name for the home point
					// The check is strictly less-than. With maxPlayerHomes of 3, a player who
					// already has 3 homes is refused.
					if(CoreIO.playerHomePoints.getHomeCount(player) < CoreIO.config.maxPlayerHomes){ // Make sure player doesn't have more than the max allowed.
						// Names are unique per owner only, so two players can each have a home
						// called "base".
						if(CoreIO.playerHomePoints.checkIfHomePointExists(player, parameters[0]) == null){ // Make sure player doesn't have a homepoint with the same name.
							// The display name is stored as the owner, and all later lookups
							// compare against it.
							CoreIO.playerHomePoints.addHomePoint(new HomePoint(player.field_70165_t, player.field_70163_u, player.field_70161_v, player.func_70079_am(), player.field_70125_A, player.field_71093_bK, player.getDisplayName(), parameters[0]));
							player.func_145747_a(new ChatComponentText("§aSet home point '§e"+parameters[0]+"§a'"));
							// The confirmation is sent before saving. A failed save is told to the
							// player; the home exists in memory even if it never reaches disk.
							CoreIO.playerHomePoints.save(player);
						}else{
							player.func_145747_a(new ChatComponentText("§4There is another home point with the same name, please choose a different name!"));
						}
							
					}else{
						player.func_145747_a(new ChatComponentText("§4You cannot have more than §e"+ CoreIO.config.maxPlayerHomes + "§4 homes.§6 Please remove one first."));
					}
				}else{
					player.func_145747_a(new ChatComponentText("§4You must name your home point!"));
				}
			}
		}else{
			System.out.println("This command can only used by a player");
		}
	}
	
	/**
	 * "list" and "remove" are reserved because /home treats them as subcommands. The match is
	 * exact and case-sensitive.
	 */
	private boolean checkIfNameisValid(String name){
		// protect against home names that are already used up by "special" commands
		if(name.compareTo("list") != 0 && name.compareTo("remove") != 0){
			return true;
		}else{
			return false;
		}
	}
}
