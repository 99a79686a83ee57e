// Stand-in for Minecraft's CreativeModeTab.
package net.minecraft.world.item;

public final class CreativeModeTab {
    public enum TabVisibility {
        PARENT_AND_SEARCH_TABS
    }
}
