// Stand-in for Minecraft's Level; a server level updates its client level.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class Level {
    private static final BlockState AIR = new Block(BlockBehaviour.Properties.of()).defaultBlockState();

    public final boolean isClientSide;
    private final RegistryAccess registryAccess;
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    public @Nullable Level client;

    public Level(boolean isClientSide, RegistryAccess registryAccess) {
        this.isClientSide = isClientSide;
        this.registryAccess = registryAccess;
    }

    public boolean isClientSide() { return isClientSide; }

    public RegistryAccess registryAccess() { return registryAccess; }

    public BlockState getBlockState(BlockPos pos) { return states.getOrDefault(pos, AIR); }

    public @Nullable BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

    /**
     * Always returns true and rebuilds the block entity even for an unchanged state, where
     * Minecraft returns false; it also mirrors into the client level.
     */
    public boolean setBlock(BlockPos pos, BlockState state, int flags) {
        BlockState old = getBlockState(pos);
        states.put(pos, state);
        blockEntities.remove(pos);
        BlockEntity blockEntity = state.getBlock() instanceof EntityBlock entityBlock ? entityBlock.newBlockEntity(pos, state) : null;
        if (blockEntity != null) {
            blockEntity.setLevel(this);
            blockEntities.put(pos, blockEntity);
        }
        if (client != null) {
            client.setBlock(pos, state, flags);
        }
        sendBlockUpdated(pos, old, state, flags);
        return true;
    }

    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
        if (client != null && (flags & Block.UPDATE_CLIENTS) != 0 && getBlockEntity(pos) != null
                && getBlockEntity(pos).getUpdatePacket() instanceof ClientboundBlockEntityDataPacket packet) {
            // Loads the update packet's tag straight into the client's block entity.
            client.getBlockEntity(packet.pos()).loadWithComponents(packet.tag(), client.registryAccess());
        }
    }
}
