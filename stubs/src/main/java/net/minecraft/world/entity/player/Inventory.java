// Stand-in for Minecraft's Inventory: 36 slots, the hotbar first.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public final class Inventory extends SimpleContainer {
    public int selected;

    public Inventory() { super(36); }

    public boolean add(ItemStack stack) {
        for (int slot = 0; slot < 2 * getContainerSize() && !stack.isEmpty(); slot++) {
            ItemStack there = getItem(slot % getContainerSize());
            if (slot >= getContainerSize() && there.isEmpty()) {
                setItem(slot - getContainerSize(), stack.split(stack.getCount()));
            } else if (ItemStack.isSameItemSameComponents(there, stack)) {
                int moved = Math.min(stack.getCount(), stack.getMaxStackSize() - there.getCount());
                there.grow(moved);
                stack.shrink(moved);
            }
        }
        return stack.isEmpty();
    }
}
