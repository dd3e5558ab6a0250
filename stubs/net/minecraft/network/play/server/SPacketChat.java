// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;
import net.minecraft.util.text.ITextComponent;

public class SPacketChat implements Packet {
    private final ITextComponent field_148919_a;
    private final byte field_179842_b;

    public SPacketChat(ITextComponent component) {
        this(component, (byte) 1);
    }

    public SPacketChat(ITextComponent component, byte type) {
        this.field_148919_a = component;
        this.field_179842_b = type;
    }

    public ITextComponent getChatComponent() {
        return field_148919_a;
    }

    public byte getType() {
        return field_179842_b;
    }

    @Override
    public String toString() {
        return "Chat: " + field_148919_a.func_150260_c();
    }
}
