/*
 * Disconnects every online player except the sender. The kick text is the joined arguments, or a
 * default key when none are given. Afterward the sender gets a confirmation. Each player's reason
 * goes through MessageUtils.getTranslation for that player, so custom text passes through the same
 * lookup as the default key.
 */
package com.telrotro.CoreIO.commands.etc;

import com.telrotro.BaseIO.util.MessageUtils;
import com.telrotro.BaseIO.util.SimpleCommand;
import com.telrotro.CoreIO.permissions.Permissions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import net.minecraft.command.ICommandSender;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

import org.jetbrains.annotations.NotNull;

public class KickAll extends SimpleCommand {
    @Override
    public String commandUsage(ICommandSender sender) {
        return "commands.kickall.usage";
    }

    @Override
    public List<String> commandNames() {
        return Collections.singletonList("kickall");
    }

    @Override
    public void run(ICommandSender sender, String[] args, Map<String, String[]> options) {
        String kickMessage = "";
        for (String currArg : args) {
            // Each argument is followed by a space, so "go home" becomes "go home " with a
            // trailing blank.
            kickMessage += currArg + " ";
        }
        // Arguments that are only blanks fall back to the default text as well, translated for each
        // kicked player.
        if (args.length == 0 || kickMessage.trim().isEmpty()) {
            kickMessage = "commands.kickall.defaultmessage";
        }
        // The online list is copied so that kicking players does not alter the list being
        // iterated.
        for (EntityPlayerMP currPlayer : new ArrayList<>(FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v())) {
            // A console sender never equals a player, so every player is kicked; a player sender
            // stays online.
            if (!currPlayer.equals(sender))
                currPlayer.field_71135_a.func_147360_c(MessageUtils.getTranslation(currPlayer, kickMessage));
        }
        // The confirmation carries no count of kicked players.
        MessageUtils.messageToSender(sender, "commands.kickall.done");
    }

    @Override
    public boolean func_184882_a(@NotNull MinecraftServer server, @NotNull ICommandSender sender) {
        return Permissions.hasPermission(sender, "commands.kickall");
    }

    @Override
    protected String tabCompletions() {
        return null;
    }
}
