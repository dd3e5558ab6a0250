// Stand-in for Forge's ForgeHooks (not the real class): only the chat helper CoreIO calls.
package net.minecraftforge.common;

import net.minecraft.util.ChatComponentText;
import net.minecraft.util.IChatComponent;

public class ForgeHooks {
    /**
     * Unlike Forge, URLs stay plain text, not clickable links.
     */
    public static IChatComponent newChatWithLinks(String text) {
        return new ChatComponentText(text);
    }
}
