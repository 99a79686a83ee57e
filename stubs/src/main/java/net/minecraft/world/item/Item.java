// Stand-in for Minecraft's Item.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.BlockHitResult;

public class Item {
    /**
     * Properties are ignored, unlike Minecraft, where they set stack size and more.
     */
    public Item(Properties properties) {}

    public String getDescriptionId() {
        ResourceLocation id = Registry.builtIn(Registries.ITEM).getKey(this);
        return "item." + id.getNamespace() + "." + id.getPath();
    }

    public InteractionResult useOn(Player player, InteractionHand hand, BlockHitResult hit) {
        return InteractionResult.PASS;
    }

    public static final class Properties {}
}
