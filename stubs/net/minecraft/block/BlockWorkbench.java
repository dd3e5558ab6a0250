// Stand-in for the Minecraft 1.10.2 server (not the real class): only what CoreIO and the BaseIO replacement call.
package net.minecraft.block;

import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.IInteractionObject;
import net.minecraft.world.World;

public class BlockWorkbench extends Block {
    public BlockWorkbench() {
        super("tile.workbench", true);
    }

    public static class InterfaceCraftingTable implements IInteractionObject {
        private final World world;
        private final BlockPos position;

        public InterfaceCraftingTable(World world, BlockPos position) {
            this.world = world;
            this.position = position;
        }

        @Override
        public String func_174875_k() {
            return "minecraft:crafting_table";
        }

        @Override
        public ITextComponent func_145748_c_() {
            // The real table's display name translates tile.workbench.name, not
            // container.crafting.
            return new TextComponentTranslation("container.crafting");
        }

        @Override
        public String toString() {
            return "InterfaceCraftingTable{" + world + " " + position + "}";
        }
    }
}
