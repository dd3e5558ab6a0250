// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.network.login.client;

import com.mojang.authlib.GameProfile;

import net.minecraft.network.Packet;

public class C00PacketLoginStart implements Packet {
    private final GameProfile field_149305_a;

    public C00PacketLoginStart(GameProfile profile) {
        this.field_149305_a = profile;
    }

    public GameProfile func_149304_c() {
        return field_149305_a;
    }

    @Override
    public String toString() {
        return "LoginStart: " + field_149305_a;
    }
}
