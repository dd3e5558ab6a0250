// Stand-in for the FML server stopping event (not the real class): carries nothing.
package net.minecraftforge.fml.common.event;

public class FMLServerStoppingEvent {
}
