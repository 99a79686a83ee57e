// Stand-in for the game's right click on a block, on the client and then its server.
package net.minecraft.client.multiplayer;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public final class MultiPlayerGameMode {
    private MultiPlayerGameMode() {}

    /**
     * Tries both hands itself; in the game the caller loops over the hands.
     */
    public static InteractionResult useItemOn(Player player, BlockHitResult hit) {
        for (InteractionHand hand : InteractionHand.values()) {
            InteractionResult result = useItemOn(player, hand, hit);
            // The peer runs directly instead of receiving the game's packet to the server.
            if (player.level().isClientSide && player.peer != null) {
                useItemOn(player.peer, hand, hit);
            }
            if (result.consumesAction()) {
                return result;
            }
        }
        return InteractionResult.PASS;
    }

    private static InteractionResult useItemOn(Player player, InteractionHand hand, BlockHitResult hit) {
        Level level = player.level();
        ItemStack stack = player.getItemInHand(hand);
        // A cancelled event is not checked; the game would return its cancellation result.
        PlayerInteractEvent.RightClickBlock event = NeoForge.EVENT_BUS.post(
                new PlayerInteractEvent.RightClickBlock(player, hand, hit.blockPos()));
        boolean sneakingWithItem = player.isSecondaryUseActive() && (!player.getItemInHand(InteractionHand.MAIN_HAND).isEmpty()
                || !player.getItemInHand(InteractionHand.OFF_HAND).isEmpty());
        if (event.getUseBlock() == TriState.TRUE || event.getUseBlock() == TriState.DEFAULT && !sneakingWithItem) {
            BlockState state = level.getBlockState(hit.blockPos());
            ItemInteractionResult used = state.useItemOn(stack, level, player, hand, hit);
            if (used.consumesAction()) {
                return used.result();
            }
            if (used == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION && hand == InteractionHand.MAIN_HAND) {
                InteractionResult result = state.useWithoutItem(level, player, hit);
                if (result.consumesAction()) {
                    return result;
                }
            }
        }
        if (event.getUseItem() == TriState.FALSE || stack.isEmpty()) {
            return InteractionResult.PASS;
        }
        return stack.getItem().useOn(player, hand, hit);
    }
}
