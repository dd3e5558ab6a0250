// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public interface IBlockState {
    Block func_177230_c();

    /** Collision box (block-local, 0..1) or null when the block has none. */
    AxisAlignedBB func_185890_d(World world, BlockPos pos);
}
