// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.network;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;

import io.netty.channel.Channel;
import io.netty.channel.embedded.EmbeddedChannel;
import net.minecraft.util.text.ITextComponent;

public class NetworkManager {
    public static volatile BiConsumer<NetworkManager, Packet> delivered = (manager, packet) -> {
    };

    public final List<Packet> received = Collections.synchronizedList(new ArrayList<>());
    private final EmbeddedChannel channel = new EmbeddedChannel();
    private NetHandlerPlayServer field_150744_m;
    private ITextComponent field_150742_o;

    public Channel channel() {
        return channel;
    }

    public synchronized void sendPacket(Packet packet) {
        if (!channel.isOpen())
            return;
        channel.writeAndFlush(packet);
        Object out;
        while ((out = channel.readOutbound()) != null) {
            if (out instanceof Packet p) {
                received.add(p);
                delivered.accept(this, p);
            }
        }
    }

    public void func_179290_a(Packet packet) {
        sendPacket(packet);
    }

    public NetHandlerPlayServer func_150729_e() {
        return field_150744_m;
    }

    public void func_150719_a(NetHandlerPlayServer handler) {
        field_150744_m = handler;
    }

    public synchronized void func_150718_a(ITextComponent reason) {
        field_150742_o = reason;
        channel.close();
    }

    public boolean func_150724_d() {
        return channel.isOpen();
    }

    public ITextComponent func_150730_f() {
        return field_150742_o;
    }
}
