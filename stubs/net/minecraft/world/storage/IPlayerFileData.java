// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.world.storage;

import net.minecraft.entity.player.EntityPlayer;

public interface IPlayerFileData {
    void func_75753_a(EntityPlayer player);

    boolean func_75752_b(EntityPlayer player);

    String[] func_75754_f();
}
