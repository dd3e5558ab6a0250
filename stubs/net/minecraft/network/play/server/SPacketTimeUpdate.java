// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;

public class SPacketTimeUpdate implements Packet {
    private final long field_149369_a;
    private long field_149368_b;
    private final boolean doDaylightCycle;

    public SPacketTimeUpdate(long totalWorldTime, long worldTime, boolean doDaylightCycle) {
        this.field_149369_a = totalWorldTime;
        this.field_149368_b = worldTime;
        this.doDaylightCycle = doDaylightCycle;
    }

    public long getTotalWorldTime() {
        return field_149369_a;
    }

    public long getWorldTime() {
        return field_149368_b;
    }

    public boolean doDaylightCycle() {
        return doDaylightCycle;
    }

    @Override
    public String toString() {
        return "TimeUpdate total=" + field_149369_a + " time=" + field_149368_b + (doDaylightCycle ? "" : " (fixed)");
    }
}
