// Stand-in for Minecraft's BlockItem.
package net.minecraft.world.item;

import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() { return block; }

    @Override
    public String getDescriptionId() { return block.getDescriptionId(); }

    /**
     * Returns a boolean and skips Minecraft's placement checks and stack consumption.
     */
    public boolean place(BlockPlaceContext context) {
        BlockState state = block.getStateForPlacement(context);
        return state != null && context.level().setBlock(context.pos(), state, Block.UPDATE_ALL);
    }
}
