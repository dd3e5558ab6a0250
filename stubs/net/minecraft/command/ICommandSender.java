// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.command;

import net.minecraft.util.ChunkCoordinates;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public interface ICommandSender {
    void func_145747_a(ITextComponent component);

    String func_70005_c_();

    default World func_130014_f_() {
        return null;
    }

    default BlockPos func_180425_c() {
        return new BlockPos(0, 0, 0);
    }

    default ChunkCoordinates func_82114_b() {
        BlockPos p = func_180425_c();
        return new ChunkCoordinates(p.func_177958_n(), p.func_177956_o(), p.func_177952_p());
    }
}
