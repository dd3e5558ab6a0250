// Replacement of the BaseIO library mod (not the original): mod entry, storage life cycle and the outgoing packet filter hook.
package com.telrotro.BaseIO;

import com.telrotro.BaseIO.storage.PlayerIO;
import com.telrotro.BaseIO.util.BaseIONetworkManager;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.common.event.FMLServerStoppedEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.PlayerEvent;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(modid = "BaseIO", name = "BaseIO", version = "1.10.2", acceptableRemoteVersions = "*")
public class BaseIO {
    public static final Logger LOG = LogManager.getLogger("BaseIO");
    private boolean registered;

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        PlayerIO.load();
        if (!registered) {
            MinecraftForge.EVENT_BUS.register(this);
            registered = true;
        }
    }

    @Mod.EventHandler
    public void serverStopped(FMLServerStoppedEvent event) {
        PlayerIO.save();
    }

    @SubscribeEvent
    public void playerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.player instanceof EntityPlayerMP player && player.field_71135_a != null)
            BaseIONetworkManager.install(player.field_71135_a.field_147371_a);
    }
}
