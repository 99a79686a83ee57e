// Stand-in for Minecraft's Inventory: 36 slots, the hotbar first.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.item.ItemStack;

public final class Inventory extends SimpleContainer {
    public int selected;

    public Inventory() { super(36); }

    /**
     * Merges in plain slot order, without the game's preference for the selected and offhand
     * slots.
     */
    public boolean add(ItemStack stack) {
        for (int slot = 0; slot < getContainerSize(); slot++) {
            if (ItemStack.isSameItemSameComponents(getItem(slot), stack)) {
                int moved = Math.min(stack.getCount(), stack.getMaxStackSize() - getItem(slot).getCount());
                getItem(slot).grow(moved);
                stack.shrink(moved);
            }
        }
        for (int slot = 0; slot < getContainerSize() && !stack.isEmpty(); slot++) {
            if (getItem(slot).isEmpty()) {
                setItem(slot, stack.split(stack.getCount()));
            }
        }
        return stack.isEmpty();
    }
}
