// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;

public class SPacketCloseWindow implements Packet {
    private final int field_148896_a;

    public SPacketCloseWindow(int windowId) {
        this.field_148896_a = windowId;
    }

    public int getWindowId() {
        return field_148896_a;
    }

    @Override
    public String toString() {
        return "CloseWindow #" + field_148896_a;
    }
}
