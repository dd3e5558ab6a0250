// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.network;

import net.minecraft.util.text.ITextComponent;

public class ServerStatusResponse {
    private ITextComponent field_151326_a;

    public ITextComponent func_151317_a() {
        return field_151326_a;
    }

    public void func_151315_a(ITextComponent description) {
        field_151326_a = description;
    }
}
