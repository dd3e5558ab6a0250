/*
 * Changes the stack held by the sending player in place, setting its field_77994_a to the value of
 * its func_77976_d, then reports success. When func_70448_g yields no stack, it reports that
 * nothing is held instead. The command takes no arguments and is guarded by commands.more.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

import static com.telrotro.BaseIO.util.MessageUtils.messageToSender;

public class More extends SimpleCommand {

	@Override
	public String commandUsage(ICommandSender sender) {
		return "commands.more.usage";
	}

	@Override
	public List<String> commandNames() {

		return Collections.singletonList("more");
	}

	@Override
	public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {

		// Callers other than players are silently ignored, which keeps the player cast below from
		// failing.
		if(!CommandSenderUtils.isPlayer(sender)) return;

		// The stack is read through the player's field_71071_by; a null result is treated as empty
		// hands.
		final ItemStack item = ((EntityPlayerMP) sender).field_71071_by.func_70448_g();

		if (item != null) {

			// The held stack object itself is modified; no new stack is created or handed back.
			item.field_77994_a = item.func_77976_d();

			messageToSender(sender, "commands.more.success");
		} else {

			messageToSender(sender, "commands.more.noitemheld");
		}
	}

	@Override
	public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {

		return Permissions.hasPermission(sender, "commands.more");
	}

	@Override
	protected String tabCompletions() {
		return null;
	}
}
