// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.block;

import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Block {
    /** Stand-in block set of the flat worlds. */
    public static final Block AIR = new Block("tile.air", false);
    public static final Block STONE = new Block("tile.stone", true);
    public static final Block BEDROCK = new Block("tile.bedrock", true);

    private final String unlocalizedName;
    private final boolean solid;
    private final IBlockState defaultState = new IBlockState() {
        @Override
        public Block func_177230_c() {
            return Block.this;
        }

        @Override
        public AxisAlignedBB func_185890_d(World world, BlockPos pos) {
            // Every solid block gets a full cube here, while real blocks such as slabs return
            // smaller boxes.
            return solid ? new AxisAlignedBB(0, 0, 0, 1, 1, 1) : null;
        }

        @Override
        public String toString() {
            return unlocalizedName;
        }
    };

    protected Block(String unlocalizedName, boolean solid) {
        this.unlocalizedName = unlocalizedName;
        this.solid = solid;
    }

    public String func_149739_a() {
        return unlocalizedName;
    }

    public IBlockState func_176223_P() {
        return defaultState;
    }

    /** Stand-in: true when the block has a collision box. */
    public boolean isSolid() {
        return solid;
    }

    @Override
    public String toString() {
        return "Block{" + unlocalizedName + "}";
    }
}
