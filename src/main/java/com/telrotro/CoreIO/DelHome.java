package com.telrotro.CoreIO;

import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatComponentText;

/**
 * The /delhome command. It removes one of the sender's own home points by name and writes the
 * store back to disk.
 */
public class DelHome implements ICommand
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
        return "delhome";
    }

	@Override
	public String func_71518_a(ICommandSender commandSender) {
		return "Usage: /delhome [name]";
	}

	@Override
	public void func_71515_b(ICommandSender sender, String[] parameters) {
		if(sender instanceof EntityPlayerMP){
			EntityPlayerMP player = (EntityPlayerMP) sender;
			// The lookup matches both the sender's display name and the exact, case-sensitive home
			// name, so a player can only remove their own homes.
			if(parameters.length == 0){
				player.func_145747_a(new ChatComponentText(func_71518_a(sender)));
			}else if(CoreIO.playerHomePoints.checkIfHomePointExists(player, parameters[0]) != null){
				CoreIO.playerHomePoints.removeHomePoint(CoreIO.playerHomePoints.checkIfHomePointExists(player, parameters[0]));
				// Saving after the removal rewrites playerhomes.dat, so the deletion survives a
				// restart; a failed save is told to the player.
				CoreIO.playerHomePoints.save(player);
				player.func_145747_a(new ChatComponentText("§a'§e" + parameters[0] + "§a' has been removed."));
			}else{
				player.func_145747_a(new ChatComponentText("§4You have no home called '§a"+parameters[0]+"§4'"));
			}
		}else{
			// Senders that are not players get this on standard output, not in chat.
			System.out.println("This command can only used by a player");
		}
	}
	
	/**
	 * "list" and "remove" are reserved because /home treats them as subcommands. compareTo of 0
	 * means an exact, case-sensitive match.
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
