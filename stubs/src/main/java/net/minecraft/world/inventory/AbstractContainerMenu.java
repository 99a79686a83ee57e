// Stand-in for Minecraft's AbstractContainerMenu, with the host's slot click.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;
    public ItemStack carried = ItemStack.EMPTY;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() { return menuType; }

    public Slot getSlot(int index) { return slots.get(index); }

    protected Slot addSlot(Slot slot) {
        slot.index = slots.size();
        slots.add(slot);
        return slot;
    }

    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    /**
     * One pass, no slot limits; Minecraft merges into matching stacks first, then fills empty
     * slots.
     */
    protected boolean moveItemStackTo(ItemStack stack, int start, int end, boolean reverse) {
        int before = stack.getCount();
        for (int i = 0; i < end - start && !stack.isEmpty(); i++) {
            Slot slot = slots.get(reverse ? end - 1 - i : start + i);
            if (ItemStack.isSameItemSameComponents(slot.getItem(), stack)) {
                int count = Math.min(stack.getCount(), stack.getMaxStackSize() - slot.getItem().getCount());
                slot.getItem().grow(count);
                stack.shrink(count);
                slot.setChanged();
            } else if (!slot.hasItem() && slot.mayPlace(stack)) {
                slot.set(stack.split(stack.getCount()));
            }
        }
        return stack.getCount() < before;
    }

    /**
     * Unlike Minecraft's button-and-click-type version, this only picks up a whole stack or drops
     * the carried stack into an empty slot; no merge, swap or split.
     */
    public void clicked(int index, boolean quickMove, Player player) {
        Slot slot = slots.get(index);
        ItemStack moved = quickMove ? quickMoveStack(player, index) : ItemStack.EMPTY;
        while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) {
            moved = quickMoveStack(player, index);
        }
        if (!quickMove && carried.isEmpty() && slot.hasItem()) {
            carried = slot.remove(slot.getItem().getCount());
            slot.onTake(player, carried);
        } else if (!quickMove && !slot.hasItem() && slot.mayPlace(carried)) {
            slot.set(carried);
            carried = ItemStack.EMPTY;
        }
    }

    public void removed(Player player) {
        player.getInventory().add(carried);
        carried = ItemStack.EMPTY;
    }

    protected void clearContainer(Player player, Container container) {
        for (int slot = 0; slot < container.getContainerSize(); slot++) {
            player.getInventory().add(container.removeItem(slot, container.getItem(slot).getCount()));
        }
    }
}
