// Replacement of the BaseIO library mod (not the original): filters run on every outgoing packet of a player connection.
package com.telrotro.BaseIO.util;

import com.telrotro.BaseIO.BaseIO;
import io.netty.channel.Channel;
import io.netty.channel.ChannelHandlerContext;
import io.netty.channel.ChannelOutboundHandlerAdapter;
import io.netty.channel.ChannelPromise;
import java.util.Collection;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiPredicate;
import net.minecraft.network.NetworkManager;
import net.minecraft.network.Packet;

public class BaseIONetworkManager {
    public static final Collection<BiPredicate<Packet, NetworkManager>> sendFilters = new CopyOnWriteArrayList<>();
    private static final String NAME = "baseio_send_filter";

    public static void install(NetworkManager manager) {
        Channel channel = manager == null ? null : manager.channel();
        if (channel == null || channel.pipeline().get(NAME) != null) return;
        channel.pipeline().addLast(NAME, new ChannelOutboundHandlerAdapter() {
            @Override
            public void write(ChannelHandlerContext ctx, Object msg, ChannelPromise promise) {
                if (msg instanceof Packet packet && !passes(packet, manager)) promise.trySuccess();
                else ctx.write(msg, promise);
            }
        });
    }

    static boolean passes(Packet packet, NetworkManager manager) {
        for (BiPredicate<Packet, NetworkManager> filter : sendFilters) {
            try {
                if (!filter.test(packet, manager)) return false;
            } catch (Exception e) {
                BaseIO.LOG.error("Packet filter failed", e);
            }
        }
        return true;
    }
}
