// Stand-in for Minecraft's Items.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;

public final class Items {
    public static final Item PAINTING = register("painting", new Item(new Item.Properties()) {
        @Override
        public InteractionResult useOn(Player player, InteractionHand hand, BlockHitResult hit) {
            // Unlike Minecraft, using a painting only consumes one item and places no painting
            // entity.
            player.getItemInHand(hand).shrink(1);
            return InteractionResult.sidedSuccess(player.level().isClientSide);
        }
    });
    public static final Item ITEM_FRAME = register("item_frame", new Item(new Item.Properties()));

    private Items() {}

    private static Item register(String path, Item item) {
        return Registry.builtIn(Registries.ITEM).register(ResourceLocation.fromNamespaceAndPath("minecraft", path), item);
    }
}
