package com.zentanor;

import com.zentanor.block.CanvasBlock;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Shift + right-click on a canvas with a painting in the main hand is routed to the canvas block
 * instead of the painting item.
 *
 * Shift + right-click with anything else is left untouched.
 */
@EventBusSubscriber(modid = ZentaNor.MOD_ID)
public final class CanvasInteractions {
    private CanvasInteractions() {}

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        // Only the main-hand event is changed. The off-hand event for the same click passes
        // through as is, and so does any click on a block that is not a canvas.
        if (event.getHand() != InteractionHand.MAIN_HAND
                || !event.getEntity().isSecondaryUseActive()
                || !event.getItemStack().is(Items.PAINTING)
                || !(event.getLevel().getBlockState(event.getPos()).getBlock() instanceof CanvasBlock)) {
            return;
        }

        // Let the block handle the click even while sneaking, and keep the painting item's own use
        // from also firing and placing an ordinary painting entity.
        event.setUseBlock(TriState.TRUE);
        event.setUseItem(TriState.FALSE);
    }

}
