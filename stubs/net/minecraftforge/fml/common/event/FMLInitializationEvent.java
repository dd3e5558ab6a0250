// Stand-in for the FML initialization event (not the real class): carries nothing.
package net.minecraftforge.fml.common.event;

public class FMLInitializationEvent {
}
