// Stand-in for the FML server stopped event (not the real class): carries nothing.
package net.minecraftforge.fml.common.event;

public class FMLServerStoppedEvent {
}
