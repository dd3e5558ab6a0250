/*
 * Temporarily bans a player named by name for a time span, then disconnects them if they are
 * online and reports the expiry to the sender. The span is parsed as a duration and added to the
 * current time to get the expiry date. That date and a reason go into a ban entry, which is added
 * through the server instance.
 */
package com.telrotro.CoreIO.commands.etc;

import com.mojang.authlib.GameProfile;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.PlayerUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.BaseIO.util.Time;
import com.telrotro.CoreIO.Config;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.UserListBansEntry;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.jetbrains.annotations.NotNull;

public class TempBan extends SimpleCommand {
	@Override
	public String commandUsage(ICommandSender sender) {
		return "commands.tempban.usage";
	}

	@Override
	public List<String> commandNames() {
		return Collections.singletonList("tempban");
	}

	@Override
	public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
		// The player name and the span are both required, so fewer than two arguments only prints
		// the usage key.
		if(args.length < 2){
			MessageUtils.messageToSender(sender, commandUsage(sender));
			return;
		}
		
		GameProfile player = PlayerUtils.getGameProfile(args[0]);
		if (player == null) {
			MessageUtils.messageToSender(sender, "commands.playernotfound", args[0]);
			return;
		}
		
		// The parsed value is a duration, not a moment, so zero means the span added nothing and
		// the ban is refused.
		Date untilDate = Time.readTimeSpan(args[1]);
		if(untilDate.getTime() == 0){
			MessageUtils.messageToSender(sender, "commands.tempban.tooshort");
			return;
		}
		// Turns the duration into an absolute expiry: a 3,600,000 ms span at current time T
		// expires at T + 3,600,000.
		untilDate.setTime(untilDate.getTime() + System.currentTimeMillis());
		
		// Only the third argument becomes the reason, so any later words are never read.
		String reason = (args.length > 2) ? args[2] : Config.tempbanMessage;
		
		@SuppressWarnings("deprecation")
		UserListBansEntry banEntry = new UserListBansEntry(player, null, sender.func_70005_c_(), untilDate, reason);
		FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_152608_h().func_152687_a(banEntry);
		
		// A player without an entity here only gets the stored ban; an online player also gets the
		// reason through their connection.
		EntityPlayerMP playerEntity = PlayerUtils.getPlayer(player);
		if (playerEntity != null)
			playerEntity.field_71135_a.func_147360_c(reason);
		
		MessageUtils.messageToSender(sender, "commands.tempban.success", args[0], Time.formatDate(sender, untilDate.getTime()));
	}

	@Override
	public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
		return Permissions.hasPermission(sender, "commands.tempban");
	}

	@Override
	protected String tabCompletions() {		
		return "%p";
	}
}
