// Stand-in for the old FML server-starting event (not the real class): same as the new one.
package cpw.mods.fml.common.event;

import net.minecraft.server.MinecraftServer;

public class FMLServerStartingEvent extends net.minecraftforge.fml.common.event.FMLServerStartingEvent {
    public FMLServerStartingEvent(MinecraftServer server) {
        super(server);
    }
}
