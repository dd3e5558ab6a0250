/*
 * Implements the "uptime" server command: it measures the time since CoreIO.startTime and splits
 * it into days, hours, minutes and seconds. It also formats CoreIO.startDate with the configured
 * date pattern. Players receive both lines as coloured chat, and any other sender gets them
 * printed to standard output.
 */
package com.telrotro.CoreIO;

import java.text.SimpleDateFormat;
import java.util.List;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.ChatComponentText;

public class Uptime implements ICommand{

	@Override
	public int compareTo(Object obj)
	{
		return 0;
	}

	@Override
	public List func_71516_a(ICommandSender sender, String[] args)
	{
		return null;
	}

	@Override
	public boolean func_71519_b(ICommandSender sender)
	{
		return true;
	}

	@Override
	public List func_71514_a()
	{
		return null;
	}

	@Override
	public String func_71517_b()
	{
		return "uptime";
	}

	@Override
	public String func_71518_a(ICommandSender sender)
	{
		return "/uptime displays elapsed since server was started";
	}

	@Override
	public boolean func_82358_a(String[] args, int index)
	{
		return false;
	}

	@Override
	public void func_71515_b(ICommandSender sender, String[] args)
	{
		// Both values must come from System.nanoTime for the difference to mean elapsed time.
		long uptime = System.nanoTime() - CoreIO.startTime;
		
		// nanoseconds to whole seconds, then split into days/hours/minutes/seconds
		long tempTime = uptime / 1000000000;
		// Example: 93784 seconds gives 4 s, then 1563 minutes gives 3 min, then 26 hours gives 2
		// h, leaving 1 day.
		int seconds = (int)(tempTime % 60);
		tempTime /= 60;
        int minutes = (int)(tempTime % 60);
        tempTime /= 60;
        int hours = (int)(tempTime % 24);
        tempTime /= 24;
        // Days are the remainder with no modulus, so they are unbounded.
        int days = (int)tempTime;
        
		// A fresh formatter is built on each call, so no SimpleDateFormat instance is shared
		// between calls.
		SimpleDateFormat dateFormater = new SimpleDateFormat(CoreIO.config.dateFormat);
        if(sender instanceof EntityPlayerMP)
        {
        	EntityPlayerMP player = (EntityPlayerMP)sender;
        	player.func_145747_a(new ChatComponentText("\u00a7aUptime: \u00a7e" + days + " Day(s) " + hours + " Hour(s) " + minutes + " Minute(s) " + seconds + " Second(s)"));
        	player.func_145747_a(new ChatComponentText("\u00a7aStart date: \u00a7e" + dateFormater.format(CoreIO.startDate)));
        }
        else
        {
        	// The console output uses the same text without the colour codes.
        	System.out.println("Uptime: " + days + " Day(s) " + hours + " Hour(s) " + minutes + " Minute(s) " + seconds + " Second(s)");
        	System.out.println("Start date: " + dateFormater.format(CoreIO.startDate));
        }

	}
	
}
