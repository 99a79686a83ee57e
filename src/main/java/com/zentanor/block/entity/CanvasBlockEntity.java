/*
 * Keeps a canvas's chosen painting id and fit mode, saves them to the block's NBT, mirrors them to
 * clients and opens the canvas menu. Every change goes through sync, which marks the block for
 * saving and sends a block update. The update packet carries the same NBT as a save, so client
 * renderers and screens read current values. cyclePainting and cycleFit change state only on the
 * server; on the client they leave the values as they are.
 */
package com.zentanor.block.entity;

import com.zentanor.ZentaNor;
import com.zentanor.menu.CanvasMenu;

import java.util.Comparator;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Holds which painting is on the canvas and which fit was chosen, and opens the canvas menu.
 */
public final class CanvasBlockEntity extends BlockEntity implements MenuProvider {
    /**
     * Existing saves use these keys; renaming one makes loadAdditional treat older data as absent.
     */
    private static final String PAINTING_ID_TAG = "PaintingId";
    private static final String FIT_TAG = "Fit";

    /**
     * Null means no painting is shown; an unparsable saved id also loads as null.
     */
    private @Nullable ResourceLocation paintingId;
    private CanvasFit fit = CanvasFit.CONTAIN;

    public CanvasBlockEntity(BlockPos pos, BlockState state) {
        super(ZentaNor.CANVAS_BLOCK_ENTITY.get(), pos, state);
    }

    public @Nullable ResourceLocation getPaintingId() {
        return paintingId;
    }

    public CanvasFit getFit() {
        return fit;
    }

    /** Sets the shown painting directly. */
    public void setPainting(@Nullable ResourceLocation id) {
        this.paintingId = id;
        sync();
    }

    /** Server-side only - the fit mode is world state. On the client this just reports the last synced value. */
    public CanvasFit cycleFit() {
        Level level = getLevel();
        if (level == null || level.isClientSide()) {
            return fit;
        }

        // next() wraps around: CONTAIN advances to COVER, and COVER back to CONTAIN.
        fit = fit.next();
        sync();
        return fit;
    }

    /** Server-side only: advances to the next painting in id order, wrapping around. */
    public void cyclePainting() {
        Level level = getLevel();
        if (level == null || level.isClientSide()) {
            return;
        }

        Registry<PaintingVariant> paintings = level.registryAccess().registryOrThrow(Registries.PAINTING_VARIANT);
        // Sorting by the full id string gives a fixed order, the same one CanvasScreen uses for
        // its grid.
        List<ResourceLocation> ids = paintings.keySet().stream()
                .sorted(Comparator.comparing(ResourceLocation::toString))
                .toList();
        if (ids.isEmpty()) {
            return;
        }

        // A null or unregistered current id gives -1, so the cycle restarts at the first id; with
        // ids [a, b, c] and current c, (2 + 1) % 3 picks a.
        int index = paintingId == null ? -1 : ids.indexOf(paintingId);
        paintingId = ids.get((index + 1) % ids.size());
        sync();
    }

    private void sync() {
        // setChanged flags the data for saving. The UPDATE_CLIENTS block update makes the server
        // send getUpdatePacket to tracking players; the state is passed as both old and new
        // because only block entity data changed.
        setChanged();
        Level level = getLevel();
        if (level != null) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), Block.UPDATE_CLIENTS);
        }
    }

    @Override
    public Component getDisplayName() {
        // The menu title is the block's own name, so each wood's canvas shows its own title.
        return getBlockState().getBlock().getName();
    }

    @Override
    public AbstractContainerMenu createMenu(int containerId, Inventory playerInventory, Player player) {
        return new CanvasMenu(containerId, playerInventory, this);
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);

        // A null painting writes no key, which loadAdditional reads back as null.
        if (paintingId != null) {
            tag.putString(PAINTING_ID_TAG, paintingId.toString());
        }
        tag.putString(FIT_TAG, fit.name());
    }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);

        paintingId = tag.contains(PAINTING_ID_TAG) ? ResourceLocation.tryParse(tag.getString(PAINTING_ID_TAG)) : null;
        // A missing or unrecognised fit name falls back to CONTAIN.
        fit = CanvasFit.byName(tag.getString(FIT_TAG));
    }

    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // Clients loading the chunk receive the same fields that are saved.
        return this.saveWithoutMetadata(registries);
    }

    @Override
    public @Nullable Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet is built from getUpdateTag, so the updates sent by sync carry both the
        // painting id and the fit.
        return ClientboundBlockEntityDataPacket.create(this);
    }
}
