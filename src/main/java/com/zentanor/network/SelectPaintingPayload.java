/*
 * Carries a chosen painting variant id, encoded as just its ResourceLocation, to a handler that
 * applies it to the sender's open CanvasMenu. The handler does its work on the main thread, drops
 * ids missing from the painting variant registry, and ignores the request unless a CanvasMenu is
 * open.
 */
package com.zentanor.network;

import com.zentanor.ZentaNor;
import com.zentanor.menu.CanvasMenu;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

public record SelectPaintingPayload(ResourceLocation paintingId) implements CustomPacketPayload {
    public static final Type<SelectPaintingPayload> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(ZentaNor.MOD_ID, "select_painting"));

    /**
     * A composite codec with a single field, so the payload is exactly one ResourceLocation.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, SelectPaintingPayload> STREAM_CODEC =
            StreamCodec.composite(
                    ResourceLocation.STREAM_CODEC,
                    SelectPaintingPayload::paintingId,
                    SelectPaintingPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    public static void handle(SelectPaintingPayload payload, IPayloadContext context) {
        // The work is queued rather than run on the network thread because it changes menu and
        // block entity state.
        context.enqueueWork(() -> {
            var player = context.player();
            boolean known = player.level().registryAccess()
                    .lookupOrThrow(Registries.PAINTING_VARIANT)
                    .get(ResourceKey.create(Registries.PAINTING_VARIANT, payload.paintingId()))
                    .isPresent();
            // An id that is not a registered variant leaves the selection unchanged.
            if (!known) return;
            // If the player has closed the menu or switched to another one, the request is
            // dropped.
            if (player.containerMenu instanceof CanvasMenu menu) {
                menu.selectFromClient(payload.paintingId());
            }
        });
    }
}
