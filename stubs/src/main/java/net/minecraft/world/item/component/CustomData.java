// Stand-in for Minecraft's CustomData.
package net.minecraft.world.item.component;

import net.minecraft.nbt.CompoundTag;

public record CustomData(CompoundTag tag) {
    /**
     * Stores the tag itself; Minecraft copies it.
     */
    public static CustomData of(CompoundTag tag) { return new CustomData(tag); }
}
