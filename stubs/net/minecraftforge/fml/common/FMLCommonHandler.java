// Stand-in for the FML FMLCommonHandler (not the real class): gives access to the running server.
package net.minecraftforge.fml.common;

import net.minecraft.server.MinecraftServer;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    public MinecraftServer getMinecraftServerInstance() {
        return MinecraftServer.func_71276_C();
    }
}
