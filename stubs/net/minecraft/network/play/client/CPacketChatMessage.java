// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.network.play.client;

import net.minecraft.network.Packet;

public class CPacketChatMessage implements Packet {
    private final String field_149440_a;

    public CPacketChatMessage(String message) {
        this.field_149440_a = message.length() > 100 ? message.substring(0, 100) : message;
    }

    public String func_149439_c() {
        return field_149440_a;
    }

    public String getMessage() {
        return field_149440_a;
    }

    @Override
    public String toString() {
        return "Chat from client: " + field_149440_a;
    }
}
