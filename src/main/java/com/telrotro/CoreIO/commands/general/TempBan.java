/*
 * Temporarily bans a named player: getWithLookahead splits the time argument into day, hour,
 * minute and second amounts. Those are added to the current clock to give an expiry. A ban entry
 * with that expiry, the sender's name and a reason is stored on the running server, and the same
 * reason then goes to the target.
 */
package com.telrotro.CoreIO.commands.general;

import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.MessageUtils;
import com.telrotro.CoreIO.util.PlayerUtils;

import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.command.ICommand;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.management.UserListBansEntry;

public class TempBan implements ICommand {

	@Override
	public int compareTo(Object o) {
		return 0;
	}

	@Override
	public String func_71517_b() {
		return "tempban";
	}

	@Override
	public List<String> func_71514_a() {
		return null;
	}

	@Override
	public void func_71515_b(ICommandSender sender, String parameters[]) {
		if (parameters.length < 2) { // Requires player & time
			MessageUtils.messageToSender(sender, this.func_71518_a(sender));
			return;
		}

		EntityPlayerMP player = PlayerUtils.getPlayer(parameters[0]);
		if (player == null) {
			MessageUtils.messageToSender(sender, "commands.playernotfound", parameters[0]);
			return;
		}
		
		// Calculate time offset on current time
		String timePeriod = parameters[1].toLowerCase();
		// Each unit is looked up separately in the lowercased text. For example, "1d12h" gives
		// 1*86400000 + 12*3600000 = 129600000 ms. A bare number with no unit letter adds nothing,
		// so the expiry equals the current time.
		Date untilDate = new Date(System.currentTimeMillis() + getWithLookahead(timePeriod, "s") * 1000
				+ (getWithLookahead(timePeriod, "m") * 60000)
				+ (getWithLookahead(timePeriod, "h") * 3600000)
				+ (getWithLookahead(timePeriod, "d") * 86400000));
		// Only the third argument is read, so a reason typed with spaces keeps just its first
		// word.
		String reason = parameters.length > 2 ? parameters[2] : "Banned without reason.";
		
		UserListBansEntry banEntry = new UserListBansEntry(player.func_146103_bH(), null, sender.func_70005_c_(), untilDate, reason);
        MinecraftServer.func_71276_C().func_71203_ab().func_152608_h().func_152687_a(banEntry);
        player.field_71135_a.func_147360_c(reason);
	}
	
	// Returns the number written directly before the given unit, or 0 if there is none
	private long getWithLookahead(String s, String unit) {
        // The lookahead takes the first run of digits directly followed by the unit letter. In
        // "2m30s", "s" yields 30 and "m" yields 2. A digit run too long for a long yields 0
        // through the catch below.
        Matcher m = Pattern.compile("\\d+(?=" + unit + ")").matcher(s);
        
        if (m.find()) {
            try {
                return Long.parseLong(m.group(0));
            } catch (NumberFormatException e) {
                return 0;
            }
        } else {
        	return 0;
        }
    }
	
	@Override
	public boolean func_71519_b(ICommandSender sender) {
		return Permissions.hasPermission(sender, "CoreIO.tempban");
	}

	@Override
	public List<String> func_71516_a(ICommandSender sender, String[] args) {
		return PlayerUtils.getOnlinePlayerList();
	}

	@Override
	public boolean func_82358_a(String[] args, int index) {
		return false;
	}
	
	@Override
	public String func_71518_a(ICommandSender sender) {
		return "/tempban <player> <time> [reason]";
	}

}
