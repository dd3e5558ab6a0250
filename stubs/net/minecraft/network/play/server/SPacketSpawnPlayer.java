// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.network.play.server;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.Packet;

public class SPacketSpawnPlayer implements Packet {
    private final int field_148957_a;
    private final UUID field_179820_b;
    private final String name;
    private final double field_148956_c, field_148953_d, field_148954_e;

    public SPacketSpawnPlayer(EntityPlayer player) {
        this.field_148957_a = player.func_145782_y();
        this.field_179820_b = player.func_110124_au();
        this.name = player.func_70005_c_();
        this.field_148956_c = player.field_70165_t;
        this.field_148953_d = player.field_70163_u;
        this.field_148954_e = player.field_70161_v;
    }

    public int getEntityID() {
        return field_148957_a;
    }

    public UUID getUniqueId() {
        return field_179820_b;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return "SpawnPlayer " + name + " (" + field_179820_b + ") at " + field_148956_c + ", " + field_148953_d + ", " + field_148954_e;
    }
}
