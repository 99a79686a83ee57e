/*
 * Runs a canvas block's menu: one input slot that takes painting items, one output slot showing a
 * painting pinned to the selected variant, and the player's 27 inventory and 9 hotbar slots. A
 * selection arrives through selectFromClient, which stores it, passes it to the block entity when
 * one is held, and rebuilds the output. Changes to the input slot also rebuild the output. Taking
 * the output uses up one input painting on the server. On close, the output is emptied and the
 * input item is handed back through the level access.
 */
package com.zentanor.menu;

import com.zentanor.ZentaNor;
import com.zentanor.PaintingNames;
import com.zentanor.block.entity.CanvasBlockEntity;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;

public final class CanvasMenu extends AbstractContainerMenu {
    public static final int CELL = 18, MARGIN = 8, GUTTER = 8, CONTENT_TOP = 20;
    public static final int GRID_COLS = 5, GRID_ROWS = 5;
    public static final int SCROLL_W = 90, SCROLL_H = 90;
    public static final int PREVIEW_W = 90, PREVIEW_H = 72;
    public static final int INPUT_X = MARGIN, INPUT_Y = CONTENT_TOP;
    public static final int SCROLL_X = 26, SCROLL_Y = CONTENT_TOP;
    public static final int SCROLLBAR_X = 117, SCROLLBAR_W = 6;
    public static final int PREVIEW_X = 124, PREVIEW_Y = CONTENT_TOP;
    public static final int OUTPUT_X = 160, OUTPUT_Y = 92;

    public static final int IMAGE_WIDTH = 222;
    /**
     * (222 - 9 * 18) / 2 = 30, which centres the nine inventory columns in the 222-pixel image.
     */
    public static final int INV_LEFT = (IMAGE_WIDTH - 9 * CELL) / 2;
    public static final int INV_TOP = 122;
    /**
     * 122 + 54 + 4 + 18 + 7 = 205. The 4-pixel gap matches the hotbar row placed at INV_TOP + 58.
     */
    public static final int IMAGE_HEIGHT = INV_TOP + 3 * CELL + 4 + CELL + 7;

    /**
     * Both containers belong to this menu rather than to the block entity, so their contents last
     * only while it is open.
     */
    private final Container input = new SimpleContainer(1);
    private final Container output = new SimpleContainer(1);
    private final ContainerLevelAccess access;
    /**
     * This is null for the client-side menu, and every use of it checks for that.
     */
    @Nullable private final CanvasBlockEntity canvas;
    @Nullable private ResourceLocation selectedPainting;
    @Nullable private BlockPos canvasPos;

    public CanvasMenu(int id, Inventory inv, CanvasBlockEntity canvas) {
        this(id, inv, canvas, ContainerLevelAccess.create(canvas.getLevel(), canvas.getBlockPos()));
    }

    /**
     * The buffer's first field must be the canvas block position. It can only be read after
     * this(...), because that call has to come first.
     */
    public CanvasMenu(int id, Inventory inv, RegistryFriendlyByteBuf buf) {
        this(id, inv, null, ContainerLevelAccess.NULL);
        // The client menu has no block entity; the screen reads the fit from the client's copy.
        canvasPos = readCanvasPos(buf);
    }

    private CanvasMenu(int id, Inventory inv, @Nullable CanvasBlockEntity canvas, ContainerLevelAccess access) {
        super(ZentaNor.CANVAS_MENU.get(), id);
        this.canvas = canvas;
        this.access = access;

        // Menu slot 0. Its setChanged rebuilds the output, so inserting or removing a painting
        // updates the preview at once.
        addSlot(new Slot(input, 0, INPUT_X, INPUT_Y) {
            @Override public boolean mayPlace(ItemStack stack) { return stack.is(Items.PAINTING); }
            @Override public void setChanged() { super.setChanged(); refreshOutput(); }
        });
        // Menu slot 1 is take-only. Taking from it goes through onOutputTaken.
        addSlot(new Slot(output, 0, OUTPUT_X, OUTPUT_Y) {
            @Override public boolean mayPlace(ItemStack stack) { return false; }
            @Override public void onTake(Player player, ItemStack carried) { onOutputTaken(player); }
        });
        // Menu slots 2 to 28 map to inventory indices 9 to 35. For example, row 1 col 0 is index
        // 18 at y = 122 + 18 = 140.
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                addSlot(new Slot(inv, col + row * 9 + 9, INV_LEFT + col * CELL, INV_TOP + row * CELL));
            }
        }
        // Menu slots 29 to 37 map to hotbar indices 0 to 8.
        for (int col = 0; col < 9; col++) {
            addSlot(new Slot(inv, col, INV_LEFT + col * CELL, INV_TOP + 58));
        }
    }

    @Nullable public ResourceLocation getSelectedPainting() {
        return selectedPainting;
    }

    @Nullable public BlockPos getCanvasPos() {
        return canvasPos;
    }

    /**
     * On the client menu, canvas is null, so only the local selection and output change.
     */
    public void selectFromClient(ResourceLocation painting) {
        selectedPainting = painting;
        if (canvas != null) canvas.setPainting(painting);
        refreshOutput();
    }

    /**
     * The output stays empty unless a variant is selected and the input holds a painting.
     */
    private void refreshOutput() {
        if (selectedPainting == null || !input.getItem(0).is(Items.PAINTING)) {
            output.setItem(0, ItemStack.EMPTY);
            return;
        }
        output.setItem(0, assignedPainting(selectedPainting));
    }

    /**
     * Builds a painting item pinned to one variant through its entity data, named with the
     * prettified variant in parentheses. Entity data must name its entity type, or the stack
     * fails to save and is lost: {id: "minecraft:painting", variant: "minecraft:kebab"}.
     */
    public static ItemStack assignedPainting(ResourceLocation painting) {
        ItemStack stack = new ItemStack(Items.PAINTING);
        CompoundTag tag = new CompoundTag();
        tag.putString("id", "minecraft:painting");
        tag.putString("variant", painting.toString());
        stack.set(DataComponents.ENTITY_DATA, CustomData.of(tag));
        stack.set(DataComponents.ITEM_NAME,
                Component.translatable("item.minecraft.painting").append(Component.literal(" (" + PaintingNames.prettify(painting) + ")")));
        return stack;
    }

    private void onOutputTaken(Player player) {
        // Only the server removes the input painting. When the last one is used, refreshOutput
        // empties the output, for example count 1 to 0.
        if (player.level().isClientSide) return;
        input.removeItem(0, 1);
        refreshOutput();
    }

    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot source = slots.get(index);
        if (!source.hasItem()) return ItemStack.EMPTY;
        ItemStack original = source.getItem();
        ItemStack copy = original.copy();
        int playerStart = 2;
        if (index < playerStart) {
            // The last argument, true, fills player slots from the end, so the hotbar comes first.
            if (!moveItemStackTo(original, playerStart, slots.size(), true)) return ItemStack.EMPTY;
            source.onQuickCraft(original, copy);
        } else if (!moveItemStackTo(original, 0, 1, false)) {
            return ItemStack.EMPTY;
        }
        if (original.isEmpty()) source.set(ItemStack.EMPTY); else source.setChanged();
        // Returning EMPTY when nothing moved stops the quick-move loop from repeating.
        if (original.getCount() == copy.getCount()) return ItemStack.EMPTY;
        // For the output slot, this runs onOutputTaken, so shift-clicking the result also uses up
        // one input.
        source.onTake(player, original);
        return copy;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        // The preview is cleared before anything is handed back, so only the real input item comes
        // back.
        output.setItem(0, ItemStack.EMPTY);
        // With ContainerLevelAccess.NULL on the client, this does nothing. Only the server returns
        // the input.
        access.execute((level, pos) -> clearContainer(player, input));
    }

    @Override
    public boolean stillValid(Player player) {
        // A client menu has no block entity, so it always counts as valid. The server checks the
        // player against the block entity.
        return canvas == null || Container.stillValidBlockEntity(canvas, player);
    }

    public static BlockPos readCanvasPos(RegistryFriendlyByteBuf buf) {
        return buf.readBlockPos();
    }
}
