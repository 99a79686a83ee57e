// Stand-in for Minecraft's CreativeModeTabs.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class CreativeModeTabs {
    public static final ResourceKey<CreativeModeTab> FUNCTIONAL_BLOCKS = new ResourceKey<>(
            ResourceLocation.fromNamespaceAndPath("minecraft", "creative_mode_tab"), ResourceLocation.fromNamespaceAndPath("minecraft", "functional_blocks"));

    private CreativeModeTabs() {}
}
