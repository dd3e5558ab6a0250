// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.network.play.client.CPacketChatMessage;
import net.minecraft.network.play.server.SPacketDisconnect;
import net.minecraft.network.play.server.SPacketPlayerPosLook;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.ServerChatEvent;

public class NetHandlerPlayServer {
    public final NetworkManager field_147371_a;
    public EntityPlayerMP field_147369_b;
    private final MinecraftServer field_147367_d;

    public NetHandlerPlayServer(MinecraftServer server, NetworkManager manager, EntityPlayerMP player) {
        this.field_147367_d = server;
        this.field_147371_a = manager;
        this.field_147369_b = player;
        manager.func_150719_a(this);
        player.field_71135_a = this;
    }

    public void func_147359_a(Packet packet) {
        field_147371_a.sendPacket(packet);
    }

    public void func_147360_c(String reason) {
        if (!field_147371_a.func_150724_d())
            return;
        ITextComponent text = new TextComponentString(reason);
        func_147359_a(new SPacketDisconnect(text));
        field_147367_d.func_145747_a(new TextComponentString(field_147369_b.func_70005_c_() + " lost connection: " + reason));
        field_147367_d.func_184103_al().logout(field_147369_b);
    }

    public void func_147364_a(double x, double y, double z, float yaw, float pitch) {
        field_147369_b.func_70012_b(x, y, z, yaw, pitch);
        func_147359_a(new SPacketPlayerPosLook(x, y, z, yaw, pitch));
    }

    public void func_147354_a(CPacketChatMessage packet) {
        String text = packet.func_149439_c().trim();
        if (text.isEmpty())
            return;
        if (text.startsWith("/")) {
            field_147367_d.func_71187_D().func_71556_a(field_147369_b, text);
            return;
        }
        ITextComponent component = new TextComponentTranslation("chat.type.text", field_147369_b.func_145748_c_(), text);
        ServerChatEvent event = new ServerChatEvent(field_147369_b, text, component);
        if (!MinecraftForge.EVENT_BUS.post(event))
            field_147367_d.func_184103_al().func_148539_a(event.getComponent());
    }
}
