/*
 * Gives players a personal clock by rewriting outgoing time-update packets. The command parses a
 * target time and stores fixedTime and timeshift in each targeted player's CoreIOStorage.
 * sendFilter reads these back for every SPacketTimeUpdate sent on that player's connection. A
 * fixed setting replaces the packet's worldTime with the target, while a relative one subtracts
 * the stored shift. A second argument picks one named player, or "*" for the whole player list
 * from the server instance; without it the sender must be a player.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.BaseIO.util.CommandSenderUtils;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.PlayerUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.CoreIOStorage;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BiPredicate;
import java.util.regex.Pattern;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.NetHandlerPlayServer;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;
import net.minecraft.network.play.server.SPacketTimeUpdate;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.ReflectionHelper;

import org.jetbrains.annotations.NotNull;

public class PTime extends SimpleCommand {
	/**
	 * Located through ReflectionHelper under either of two field names and shared by every packet
	 * the filter edits.
	 */
	private static final Field dtime = ReflectionHelper.findField(SPacketTimeUpdate.class, "worldTime", "field_149368_b");
	/**
	 * The predicate's only return value is true, so packets go through whether or not they were
	 * changed, and a reflection failure leaves the packet as it was.
	 */
	public static final BiPredicate<Packet, NetworkManager> sendFilter = (packetIn, manager) -> {
		if (packetIn instanceof SPacketTimeUpdate) {
			SPacketTimeUpdate packet = ((SPacketTimeUpdate) packetIn);
			CoreIOStorage storage = PlayerIO.get(CoreIOStorage.class, ((NetHandlerPlayServer)manager.func_150729_e()).field_147369_b.func_110124_au());
			try {
				// In relative mode a zero shift, as stored by "reset", leaves the packet
				// untouched.
				if (storage.fixedTime)
					dtime.set(packet, storage.timeshift);
				else if (storage.timeshift != 0)
					dtime.set(packet, ((long) dtime.get(packet) - storage.timeshift) % 24000L);
			} catch (Exception ignored) {
			}
		}
		return true;
	};
	private final Pattern digitalTime = Pattern.compile("^([01]?[0-9]|2[0-3]):[0-5][0-9]$");
	private final Pattern analogTime = Pattern.compile("^([0-9]|1[0-2])(:[0-5][0-9])?(am|pm)$");

	@Override
	public String commandUsage(ICommandSender sender) {
		return "commands.ptime.usage";
	}

	@Override
	public List<String> commandNames() {
		return Arrays.asList("ptime", "playertime");
	}

	@Override
	public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
		if (args.length == 0) {
			MessageUtils.messageToSender(sender, func_71518_a(sender));
			return;
		}

		List<EntityPlayerMP> players;
		if (args.length > 1) {
			if (args[1].equals("*")) {
				players = FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v();
			} else {
				EntityPlayerMP player = PlayerUtils.getPlayer(args[1]);
				if (player == null) {
					MessageUtils.messageToSender(sender, "commands.playernotfound", args[1]);
					return;
				}
				players = Collections.singletonList(player);
			}
		} else {
			if (CommandSenderUtils.isPlayer(sender))
				players = Collections.singletonList((EntityPlayerMP) sender);
			else {
				MessageUtils.messageToSender(sender, func_71518_a(sender));
				return;
			}
		}

		boolean fixed = false;
		// A leading "@" selects fixed mode and is stripped before parsing, so "@day" pins the
		// clock at 6000.
		if (args[0].startsWith("@")) {
			fixed = true;
			args[0] = args[0].substring(1);
		}
		long timediff;
		args[0] = args[0].toLowerCase();
		switch (args[0]) {
			// reset and dawn both yield 0, but only reset stores a shift of 0, while dawn in
			// relative mode stores the current value minus 0.
			case "reset":
				timediff = 0;
				break;
			case "day":
				timediff = 6000;
				break;
			case "night":
				timediff = 18000;
				break;
			case "dusk":
				timediff = 13000;
				break;
			case "dawn":
				timediff = 0;
				break;
			default:
				//Check h[:mm]am/pm time
				if (analogTime.matcher(args[0].toLowerCase()).matches()) {
					int colon = args[0].indexOf(':');
					int hourEnd = colon < 0 ? args[0].length() - 2 : colon;
					// Hours map as ((h % 12 + 18, plus 12 for pm) % 24) * 1000, with minutes
					// scaled by 1000/60: 3:30pm gives (3+18+12)%24 = 9, so 9000 + 500 = 9500, and
					// 6am gives 0, matching dawn.
					timediff = (((Integer.parseInt(args[0].substring(0, hourEnd)) % 12 + 18 + (args[0].endsWith("am") ? 0 : 12)) % 24) * 1000) +
							(colon < 0 ? 0 : Integer.parseInt(args[0].substring(colon + 1, args[0].length() - 2)) * 1000 / 60);
				} else if (digitalTime.matcher(args[0]).matches()) {
					// The 24-hour form uses the same offset: 14:30 gives ((14+18)%24)*1000 +
					// 30*1000/60 = 8000 + 500 = 8500.
					timediff = (((Integer.parseInt(args[0].substring(0, args[0].indexOf(':'))) + 18) % 24) * 1000) +
							(Integer.parseInt(args[0].substring(args[0].indexOf(':') + 1, args[0].length())) * 1000 / 60);
				} else {
					//Check for "xxxxticks"
					if (args[0].toLowerCase().endsWith("ticks")) {
						try {
							// A raw count such as "1000ticks" is taken as given once the
							// five-letter suffix is dropped.
							timediff = Integer.parseInt(args[0].substring(0, args[0].length() - 5));
						} catch (NumberFormatException e) {
							MessageUtils.messageToSender(sender, func_71518_a(sender));
							return;
						}
					} else {
						MessageUtils.messageToSender(sender, func_71518_a(sender));
						return;
					}
				}
		}
		for (EntityPlayerMP player : players) {
			CoreIOStorage storage = PlayerIO.get(player);
			storage.fixedTime = fixed;
			// In relative mode the shift is player.field_70170_p.func_72820_D() minus the target,
			// so the filter's later subtraction yields the target plus however far that value has
			// moved since.
			storage.timeshift = (fixed || args[0].equals("reset")) ? timediff : (player.field_70170_p.func_72820_D() - timediff);
		}
		MessageUtils.messageToSender(sender, fixed ? "commands.ptime.success.fixed" : (args[0].equals("reset") ? "commands.ptime.success.reset" : "commands.ptime.success.normal"), args[0]);
	}

	@Override
	public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
		return Permissions.hasPermission(sender, "commands.ptime");
	}

	@Override
	protected String tabCompletions() {
		return null;
	}
}
