// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;

public class S2DPacketOpenWindow implements Packet {
    private final int windowId;
    private final int type;
    private final String title;
    private final int slots;
    private final boolean useTitle;

    public S2DPacketOpenWindow(int windowId, int type, String title, int slots, boolean useTitle) {
        this.windowId = windowId;
        this.type = type;
        this.title = title;
        this.slots = slots;
        this.useTitle = useTitle;
    }

    public int getWindowId() {
        return windowId;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public int getSlots() {
        return slots;
    }

    public boolean useTitle() {
        return useTitle;
    }

    @Override
    public String toString() {
        return "OpenWindow(old) #" + windowId + " type " + type + " '" + title + "' (" + slots + " slots)";
    }
}
