// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;
import net.minecraft.util.text.ITextComponent;

public class SPacketDisconnect implements Packet {
    private final ITextComponent field_149167_a;

    public SPacketDisconnect(ITextComponent reason) {
        this.field_149167_a = reason;
    }

    public ITextComponent getReason() {
        return field_149167_a;
    }

    @Override
    public String toString() {
        return "Disconnect: " + field_149167_a.func_150260_c();
    }
}
