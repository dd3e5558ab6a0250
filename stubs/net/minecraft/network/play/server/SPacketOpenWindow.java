// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.network.play.server;

import net.minecraft.network.Packet;
import net.minecraft.util.text.ITextComponent;

public class SPacketOpenWindow implements Packet {
    private final int field_148909_a;
    private final String field_148907_b;
    private final ITextComponent field_148908_c;
    private final int field_148905_d;

    public SPacketOpenWindow(int windowId, String guiId, ITextComponent title) {
        this(windowId, guiId, title, 0);
    }

    public SPacketOpenWindow(int windowId, String guiId, ITextComponent title, int slots) {
        this.field_148909_a = windowId;
        this.field_148907_b = guiId;
        this.field_148908_c = title;
        this.field_148905_d = slots;
    }

    public int getWindowId() {
        return field_148909_a;
    }

    public String getGuiId() {
        return field_148907_b;
    }

    public ITextComponent getWindowTitle() {
        return field_148908_c;
    }

    public int getSlotCount() {
        return field_148905_d;
    }

    @Override
    public String toString() {
        return "OpenWindow #" + field_148909_a + " " + field_148907_b + " '" + field_148908_c.func_150260_c() + "' (" + field_148905_d + " slots)";
    }
}
