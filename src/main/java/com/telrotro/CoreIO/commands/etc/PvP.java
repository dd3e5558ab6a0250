/*
 * Toggles the sender's pvpEnabled flag after a countdown run on a per-player thread, with a
 * cooldown before the next switch. Using the command again during a countdown interrupts that
 * thread and cancels the switch. The countdown length and cooldown come from the permission
 * numbers commands.pvp.predelay and commands.pvp.cooldown, both in seconds and defaulting to 0.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.BaseIO.util.Time;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.CoreIOStorage;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.NotNull;

/**
 * Toggles pvp mode.
 */
@SuppressWarnings("unused")
public class PvP extends SimpleCommand {
	/**
	 * Holds the latest countdown thread per player UUID; finished threads stay until replaced, and
	 * the isAlive check passes over them.
	 */
	private final Map<UUID, Thread> countdowns = new HashMap<>();

	@Override
	public String commandUsage(ICommandSender sender) {
		return "commands.pvp.usage";
	}

	@Override
	public List<String> commandNames() {
		return Collections.singletonList("pvp");
	}

	/**
	 * Callback when the command is invoked
	 */
	@Override
	public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
		CoreIOStorage storage = PlayerIO.get(sender);
		if (System.currentTimeMillis() < storage.pvpSwitchCooldown) {
			MessageUtils.messageToSender(sender, "commands.pvp.cooldown", Time.formatTimeSpan(sender, storage.pvpSwitchCooldown - System.currentTimeMillis()));
			return;
		}

		// The cast relies on func_184882_a admitting only players.
		UUID playerID = ((EntityPlayer)sender).func_110124_au();
		Thread thread = countdowns.get(playerID);
		if (thread != null && thread.isAlive()) {
			thread.interrupt();
			countdowns.remove(playerID);
			MessageUtils.messageToSender(sender, "commands.pvp.cancelled");
			return;
		}

		thread = new Thread(() -> {
			// A predelay of 0 skips the loop and switches at once.
			int i = (int) Permissions.getHighestPriorityNumber(sender, "commands.pvp.predelay", 0.0D);
			while (i > 0) {
				// An interrupt arriving outside sleep still sets the flag, so the next sleep
				// throws at once and the switch is abandoned.
				try {
					MessageUtils.messageToSender(sender, "commands.pvp.countdown", i, MessageUtils.getTranslation(sender, storage.pvpEnabled ? "on" : "off", new String[0]));
					Thread.sleep(1000); //Throws InterruptedException
					i--;
				} catch (InterruptedException e) {
					return;
				}
			}
			storage.pvpEnabled = !storage.pvpEnabled;
			MessageUtils.messageToSender(sender, "commands.pvp.changed",
					MessageUtils.getTranslation(sender, storage.pvpEnabled ? "enabled" : "disabled", new String[0]));
			// The cooldown starts after the switch: a value of 30 sets now + 30000 ms, which the
			// check at the top of run compares against.
			storage.pvpSwitchCooldown = (long) (System.currentTimeMillis() + Permissions.getHighestPriorityNumber(sender, "commands.pvp.cooldown", 0D) * 1000D);
		});
		thread.start();
		countdowns.put(playerID, thread);
	}

	@Override
	public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
		return CommandSenderUtils.isPlayer(sender) && Permissions.hasPermission(sender, "commands.pvp");
	}

	@Override
	protected String tabCompletions() {
		return null;
	}
}
