/*
 * Registers a chat command named coreio that answers its sender with four fixed lines of version,
 * author, website and help text, sent only when field_72995_K of the sender's world is false.
 */
package com.telrotro.CoreIO;

import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.util.ChatComponentText;
import net.minecraft.world.World;

public class ModInformation extends CommandBase implements ICommand {


	@Override
	public int compareTo(Object o) {
		return 0;
	}

	@Override
	public String func_71517_b() {
		return "coreio";
	}

	@Override
	public String func_71518_a(ICommandSender commandSender) {
		return "Usage: /coreio";
	}

	@Override
	public void func_71515_b(ICommandSender sender, String[] parameters) {
		World world = sender.func_130014_f_();
		// Senders of any kind get this far, since func_71519_b returns true; when field_72995_K is
		// true, nothing at all is sent.
		if(!world.field_72995_K){
			sender.func_145747_a(new ChatComponentText("§2Version: §50.1.0.5"));
			sender.func_145747_a(new ChatComponentText("§2Author: §6SampleDev"));
			sender.func_145747_a(new ChatComponentText("§2Website: §3http://mod-site.example"));
			sender.func_145747_a(new ChatComponentText("§6For help just type /help coreio"));
		}
	}

	@Override
	public boolean func_71519_b(ICommandSender commandSender) {
		return true;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	@Override
	public List func_71516_a(ICommandSender commandSender, String[] parameters) {
		// Returns null for every sender and argument list.
		return null;
	}

	@Override
	public boolean func_82358_a(String[] parameters, int index) {
		return false;
	}

}
