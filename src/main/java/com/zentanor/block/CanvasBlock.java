package com.zentanor.block;

import com.zentanor.block.entity.CanvasBlockEntity;
import com.zentanor.block.entity.CanvasFit;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.DirectionProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The easel-like canvas of one wood. FACING is the side its front, the panel that shows the motif,
 * looks to; the renderer draws an EAST-facing canvas toward +x.
 */
public final class CanvasBlock extends Block implements EntityBlock {
    public static final DirectionProperty FACING = DirectionProperty.create("facing",
            Direction.NORTH, Direction.EAST, Direction.SOUTH, Direction.WEST);

    public CanvasBlock() {
        // noOcclusion because the easel model is not a full cube, so blocks behind it still show.
        super(BlockBehaviour.Properties.of().strength(2.0F).noOcclusion());
        registerDefaultState(this.stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(FACING);
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The front turns toward the player: a player looking EAST stands to the west, so the
        // canvas faces WEST.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new CanvasBlockEntity(pos, state);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
            Player player, InteractionHand hand, BlockHitResult hit) {
        // A sneaking click with a painting only gets here through CanvasInteractions, and cycles
        // the motif. Any other item falls through to useWithoutItem, which opens the menu.
        if (!player.isSecondaryUseActive() || !stack.is(Items.PAINTING)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        if (level.getBlockEntity(pos) instanceof CanvasBlockEntity canvas) {
            canvas.cyclePainting();
        }
        return ItemInteractionResult.sidedSuccess(level.isClientSide);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
            BlockHitResult hit) {
        if (!(level.getBlockEntity(pos) instanceof CanvasBlockEntity canvas)) {
            return InteractionResult.PASS;
        }
        if (player.isSecondaryUseActive()) {
            // Sneaking gets here only empty-handed. The fit changes on the server alone, so only
            // there does the message name the new fit, e.g. "Cover" after "Contain".
            CanvasFit fit = canvas.cycleFit();
            if (!level.isClientSide) {
                player.displayClientMessage(Component.translatable(fit.translationKey()), true);
            }
        } else if (!level.isClientSide) {
            // CanvasMenu's client constructor reads this position.
            player.openMenu(canvas, buf -> buf.writeBlockPos(pos));
        }
        return InteractionResult.sidedSuccess(level.isClientSide);
    }
}
