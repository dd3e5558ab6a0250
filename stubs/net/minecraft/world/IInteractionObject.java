// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.world;

import net.minecraft.util.text.ITextComponent;

public interface IInteractionObject {
    String func_174875_k();

    ITextComponent func_145748_c_();
}
