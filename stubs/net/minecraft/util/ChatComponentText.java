// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.util;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;

public class ChatComponentText extends TextComponentString implements IChatComponent {
    public ChatComponentText(String text) {
        super(text);
    }

    @Override
    public ChatComponentText func_150259_f() {
        ChatComponentText copy = new ChatComponentText(func_150265_g());
        copy.func_150255_a(func_150256_b().func_150232_l());
        for (ITextComponent sibling : func_150253_a())
            copy.func_150257_a(sibling.func_150259_f());
        return copy;
    }
}
