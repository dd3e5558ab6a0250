/*
 * Rewrites server chat: messages from players in MuteGlobal.mutedPlayers are cancelled. For
 * players with a stored nickname, the first format argument of the chat translation is replaced by
 * a new string component holding the nickname, prefixed with Config.nickPrefix unless the player
 * has commands.nick.noprefix.
 */
package com.telrotro.CoreIO.events;

import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.CoreIO.Config;
import com.telrotro.CoreIO.commands.etc.MuteGlobal;
import com.telrotro.CoreIO.permissions.Permissions;
import com.telrotro.CoreIO.util.CoreIOStorage;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraftforge.event.ServerChatEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class ChatEventHandler {
    @SubscribeEvent
    public void onServerChat(ServerChatEvent event) {
        if (MuteGlobal.mutedPlayers.containsKey(event.getPlayer().func_110124_au())) {
            event.setCanceled(true);
            return;
        }
        CoreIOStorage storage = (CoreIOStorage) PlayerIO.get(event.getPlayer());
        if (storage.nickname == null || storage.nickname.isEmpty()) {
            return;
        }
        // The cast requires the chat component to be a TextComponentTranslation; any other type
        // throws ClassCastException.
        TextComponentTranslation comp = (TextComponentTranslation) event.getComponent();
        Object[] formatArgs = comp.func_150271_j();
        // Without a leading string argument there is nothing to replace, so the message is left
        // unchanged.
        if (formatArgs.length <= 0 || !(formatArgs[0] instanceof TextComponentString)) {
            return;
        }
        TextComponentString old = (TextComponentString) formatArgs[0];
        TextComponentString nickComponent = new TextComponentString(
                (Permissions.hasPermission(event.getPlayer(), "commands.nick.noprefix") ? "" : Config.nickPrefix) + storage.nickname);
        nickComponent.func_150255_a(old.func_150256_b().func_150232_l());

        // Each sibling of the old component goes through func_150259_f before being added, so the
        // nickname keeps what was attached to the old name.
        for (Object o : old.func_150253_a())
        {
            ITextComponent sibling = (ITextComponent) o;
            nickComponent.func_150257_a(sibling.func_150259_f());
        }

        formatArgs[0] = nickComponent;
        event.setComponent(new TextComponentTranslation(comp.func_150268_i(), formatArgs));
    }
}
