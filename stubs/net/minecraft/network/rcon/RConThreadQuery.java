// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.network.rcon;

public class RConThreadQuery {
    private String field_72635_k;

    public RConThreadQuery(String motd) {
        this.field_72635_k = motd;
    }

    public String getMotd() {
        return field_72635_k;
    }
}
