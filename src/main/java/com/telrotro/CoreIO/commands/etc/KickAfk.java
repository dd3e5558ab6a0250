/*
 * Disconnects every online player whose afkSecondsTotal in CoreIOStorage exceeds that player's own
 * afkkick limit, sending each a translated kick message. It then tells the sender and all players
 * how many were removed. The limit is stored per player, so one run can kick some players and
 * spare others who have been afk equally long.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.CoreIOStorage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.jetbrains.annotations.NotNull;

public class KickAfk extends SimpleCommand {
    @Override
    public String commandUsage(ICommandSender sender) {
        // Returns plain text here, unlike the translation keys the other commands return.
        return "kicks all afk players";
    }

    @Override
    public List<String> commandNames() {
        return Collections.singletonList("kickafk");
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        int n = 0;
        // The online list is copied first, so disconnecting players during the loop does not alter
        // the list being walked.
        for (EntityPlayerMP p : new ArrayList<>(FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v())) {
            CoreIOStorage storage = PlayerIO.get(p);
            // Strictly greater, so a player exactly at the threshold stays; -1 means no threshold.
            if (storage.afkkick != -1 && storage.afkSecondsTotal > storage.afkkick) {
                // Example: with afkkick 300, a total of 301 seconds is kicked and 300 is not.
                n++;
                p.field_71135_a.func_147360_c(MessageUtils.getTranslation(p, "commands.kickafk.kickmsg"));
            }
        }
        // The count is sent to the sender and broadcast even when it is zero.
        MessageUtils.messageToSender(sender, "commands.kickafk.done", n);
        MessageUtils.broadcast("commands.kickafk.broadcast", n);
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        return Permissions.hasPermission(sender, "commands.kickafk");
    }

    @Override
    protected String tabCompletions() {
        return null;
    }
}
