// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;

public class SPacketChangeGameState implements Packet {
    private final int field_149140_b;
    private final float field_149141_c;

    public SPacketChangeGameState(int reason, float value) {
        this.field_149140_b = reason;
        this.field_149141_c = value;
    }

    public int getGameState() {
        return field_149140_b;
    }

    public float getValue() {
        return field_149141_c;
    }

    @Override
    public String toString() {
        return "ChangeGameState " + field_149140_b + " = " + field_149141_c;
    }
}
