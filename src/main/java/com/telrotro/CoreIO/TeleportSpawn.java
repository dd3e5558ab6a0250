package com.telrotro.CoreIO;

import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

/**
 * The /spawn command. It teleports the sender to the spawn stored in SpawnPoint.
 */
public class TeleportSpawn extends CommandBase implements ICommand
{

    @Override
    public int compareTo(Object o) {
        return 0;
    }

    /**
     * Gets the name of the command
     */
    public String func_71517_b()
    {
        return "spawn";
    }

    public String func_71518_a(ICommandSender commandSender)
    {
        return "Usage: /spawn Teleport to the World Spawn";
    }

    /**
     * Callback for when the command is executed
     */
    public void func_71515_b(ICommandSender sender, String[] args) {
        World world = sender.func_130014_f_();
        if (!world.field_72995_K && sender instanceof EntityPlayerMP) {
            EntityPlayerMP player = (EntityPlayerMP) sender;
            
            // Teleporting is refused until a spawn has been loaded from file or set with
            // /setspawn.
            if(SpawnPoint.isSpawnSet)
            {
            	// The dimension call runs only when the stored dimension differs, and it runs
            	// before the position is set.
            	if (player.field_71093_bK != CoreIO.spawnpoint.getDimensionID()) {
            		player.func_71027_c(CoreIO.spawnpoint.getDimensionID()); // Send'em to the right dimension
                }
            	
            	// The static getSpawnY and the instance getters read the same static fields, so
            	// mixing them gives consistent coordinates.
            	player.func_70634_a(CoreIO.spawnpoint.getSpawnX(), SpawnPoint.getSpawnY(), CoreIO.spawnpoint.getSpawnZ());
            	// Both calls receive the same coordinates. Only this one also carries the stored
            	// yaw and pitch.
            	player.field_71135_a.func_147364_a(CoreIO.spawnpoint.getSpawnX(),SpawnPoint.getSpawnY(),CoreIO.spawnpoint.getSpawnZ(), CoreIO.spawnpoint.getYaw(), CoreIO.spawnpoint.getPitch());
            	
            	player.func_145747_a(new ChatComponentText("§6Teleported to spawnpoint..."));
            	// This line is written to standard output, not to chat.
            	System.out.println("Teleported " + player.getDisplayName() + "to spawn point");
            }
            else
            {
            	player.func_145747_a(new ChatComponentText("§9Oops §9I §9don't §9know §9where §9to §9send §9you §9because §9there §9was §9no §9spawnpoint §9set §9yet!"));
            }
        } else {
            // This runs when the sender is not a player, or field_72995_K of its world is true.
            System.out.println("This command can only be used by a player.");

        }
    }

    /**
     * Check if the given ICommandSender has permission to execute this command
     */
    public boolean func_71519_b(ICommandSender commandSender)
    {
        return true;
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
	public List func_71516_a(ICommandSender commandSender, String[] args)
    {
        return null;
    }
    
    /**
     * Return whether the specified command parameter index is a username parameter.
     */
    public boolean func_82358_a(String[] args, int index)
    {
        return false;
    }

}
