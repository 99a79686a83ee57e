/*
 * Shows every registered painting as a scrollable grid of small previews, a larger preview of the
 * selected one on a canvas sheet, and the player's inventory slots. init builds the sorted entry
 * list, takes the selection from the menu and takes the fit from the client's copy of the canvas
 * block entity. Drawing, clicks and tooltips all map a cell to the list as (scrollRow + row) *
 * GRID_COLS + col. Clicking a cell updates the local selection and the menu, then sends the id to
 * the server. Scrolling keeps scrollRow between 0 and maxScroll(), and grid previews and the sheet
 * share one fitting routine driven by the canvas's fit.
 */
package com.zentanor.client;

import static com.zentanor.menu.CanvasMenu.*;

import com.zentanor.PaintingNames;
import com.zentanor.block.entity.CanvasBlockEntity;
import com.zentanor.block.entity.CanvasFit;
import com.zentanor.menu.CanvasMenu;
import com.zentanor.network.SelectPaintingPayload;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.entity.player.Inventory;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Canvas screen: a scrollable 5x5 grid of all paintings, a preview of the selected one on the
 * canvas sheet, and the player inventory below.
 */
public final class CanvasScreen extends AbstractContainerScreen<CanvasMenu> {
    /** Width-to-height ratio of the canvas sheet. */
    private static final float CANVAS_ASPECT = 0.55990577F;

    private static final int INLAY = 0xFFB0B0B0;
    private static final int INLAY_DARK = 0xFF9A9A9A;

    /**
     * Sorted painting entries, rebuilt on every init; a grid position maps straight to a list
     * index.
     */
    private final List<Entry> entries = new ArrayList<>();

    /**
     * First visible grid row, kept between 0 and maxScroll().
     */
    private int scrollRow;

    /**
     * Stays CONTAIN unless init finds the canvas block entity in the client level.
     */
    private CanvasFit fit = CanvasFit.CONTAIN;
    /**
     * Null, or an id with no entry, leaves the grid without a highlight and the sheet empty.
     */
    private @Nullable ResourceLocation selected;

    private record Entry(ResourceLocation id, PaintingVariant variant, String label) {
    }

    public CanvasScreen(CanvasMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // These sizes and the offsets below share the menu's layout: the 90 px grid at (26, 20)
        // and the inventory rows from y 122.
        this.imageWidth = IMAGE_WIDTH;
        this.imageHeight = IMAGE_HEIGHT;
        this.inventoryLabelY = 111;
    }

    @Override
    protected void init() {
        super.init();

        // Init may rebuild the screen at any time (window resize) - the grid must never accumulate
        // duplicates.
        this.entries.clear();

        Registry<PaintingVariant> paintings = this.minecraft.level.registryAccess()
                .registryOrThrow(Registries.PAINTING_VARIANT);
        // Same id-string order as CanvasBlockEntity.cyclePainting, so the grid lists paintings in
        // the order the canvas cycles through them; ids whose variant lookup returns null are
        // skipped.
        paintings.keySet().stream()
                .sorted(Comparator.comparing(ResourceLocation::toString))
                .forEach(id -> {
                    PaintingVariant variant = paintings.get(id);
                    if (variant != null) {
                        this.entries.add(new Entry(id, variant, PaintingNames.prettify(id)));
                    }
                });

        this.selected = this.menu.getSelectedPainting();
        // The previews follow the canvas's fit, as synced to the client's copy of the block.
        if (this.minecraft.level.getBlockEntity(this.menu.getCanvasPos()) instanceof CanvasBlockEntity canvas) {
            this.fit = canvas.getFit();
        }
    }

    private int totalRows() {
        // Rounds up to whole rows and never drops below one: with GRID_COLS at 5, 26 entries give
        // (26 + 4) / 5 = 6 rows, and an empty list still gives 1.
        return Math.max(1, (this.entries.size() + GRID_COLS - 1) / GRID_COLS);
    }

    private int maxScroll() {
        // With GRID_ROWS at 5, 6 rows allow one step of scrolling, while 5 or fewer allow none.
        return Math.max(0, this.totalRows() - GRID_ROWS);
    }

    @Override
    protected void renderBg(GuiGraphics g, float partialTick, int mouseX, int mouseY) {
        // The panel is drawn first, so the slot, grid, scrollbar and inlay fills land on top of
        // it.
        GuiStyle.panel(g, this.leftPos, this.topPos, this.imageWidth, this.imageHeight);

        // Slot backgrounds: the menu's own slots, then the player inventory and hotbar.
        GuiStyle.slot(g, this.leftPos + INPUT_X, this.topPos + INPUT_Y, false);
        GuiStyle.slot(g, this.leftPos + OUTPUT_X, this.topPos + OUTPUT_Y, false);
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                GuiStyle.slot(g, this.leftPos + INV_LEFT + col * CELL, this.topPos + INV_TOP + row * CELL, false);
            }
        }
        // The hotbar is drawn as its own row below the three inventory rows.
        for (int col = 0; col < 9; col++) {
            GuiStyle.slot(g, this.leftPos + INV_LEFT + col * CELL, this.topPos + INV_TOP + 58, false);
        }

        this.renderGrid(g, mouseX, mouseY);
        this.renderScrollbar(g);
        this.renderInlay(g);
    }

    private void renderGrid(GuiGraphics g, int mouseX, int mouseY) {
        int gridX = this.leftPos + SCROLL_X;
        int gridY = this.topPos + SCROLL_Y;

        // A one-pixel shadow frame goes around the grid, then the grid background fills its
        // inside.
        g.fill(gridX - 1, gridY - 1, gridX + SCROLL_W + 1, gridY + SCROLL_H + 1,
                GuiStyle.SLOT_SHADOW);
        g.fill(gridX, gridY, gridX + SCROLL_W, gridY + SCROLL_H, GuiStyle.SLOT_BG);

        for (int row = 0; row < GRID_ROWS; row++) {
            for (int col = 0; col < GRID_COLS; col++) {
                int index = (this.scrollRow + row) * GRID_COLS + col;
                // Later cells only have larger indexes, so returning here ends both loops once the
                // list runs out.
                if (index >= this.entries.size()) {
                    return;
                }

                Entry entry = this.entries.get(index);
                int cellX = gridX + col * CELL;
                int cellY = gridY + row * CELL;

                boolean hovered = mouseX >= cellX && mouseX < cellX + CELL
                        && mouseY >= cellY && mouseY < cellY + CELL;
                // When the pointer is over the selected cell, the selection highlight wins over
                // the hover tint.
                if (entry.id().equals(this.selected)) {
                    g.fill(cellX, cellY, cellX + CELL, cellY + CELL, GuiStyle.SELECTED);
                } else if (hovered) {
                    g.fill(cellX, cellY, cellX + CELL, cellY + CELL, 0x40FFFFFF);
                }

                // The preview sits 1 px inside its cell, in a 16 by 16 area.
                drawCanvasPreview(g, entry.variant(), cellX + 1, cellY + 1, 16, 16);
            }
        }
    }

    private void renderScrollbar(GuiGraphics g) {
        int x = this.leftPos + SCROLLBAR_X;
        int y = this.topPos + CONTENT_TOP;

        g.fill(x, y, x + SCROLLBAR_W, y + SCROLL_H, GuiStyle.SLOT_SHADOW);
        // The track is always drawn, but the thumb only when there is something to scroll, which
        // also keeps maxScroll() from being a zero divisor below.
        if (this.maxScroll() == 0) {
            return;
        }

        // The thumb shrinks as the row count grows but stays at least 8 px tall.
        int thumbHeight = Math.max(8, 450 / this.totalRows());
        int travel = SCROLL_H - thumbHeight;
        // Multiplying before dividing places middle rows proportionally: with travel 45 and
        // scrollRow 2 of maxScroll 5, 45 * 2 / 5 = 18, whereas 2 / 5 first would give 0.
        int thumbY = y + travel * this.scrollRow / this.maxScroll();
        g.fill(x, thumbY, x + SCROLLBAR_W, thumbY + thumbHeight, GuiStyle.PANEL);
    }

    private void renderInlay(GuiGraphics g) {
        int x = this.leftPos + PREVIEW_X;
        int y = this.topPos + PREVIEW_Y;
        int width = PREVIEW_W;
        // The inlay is four fifths as tall as it is wide.
        int height = width * 4 / 5;

        g.fill(x - 1, y - 1, x + width + 1, y + height + 1, GuiStyle.SLOT_SHADOW);
        g.fill(x, y, x + width, y + height, INLAY);

        // The canvas sheet at its aspect ratio, centred in the inlay.
        int sheetHeight = 64;
        // With sheetHeight 64 this rounds to 36 px, and the next line centres that width in the
        // inlay.
        int sheetWidth = Math.round(sheetHeight * CANVAS_ASPECT);
        int sheetX = x + (width - sheetWidth) / 2;
        int sheetY = y + 4;
        g.fill(sheetX - 1, sheetY - 1, sheetX + sheetWidth + 1, sheetY + sheetHeight + 1, INLAY_DARK);
        g.fill(sheetX, sheetY, sheetX + sheetWidth, sheetY + sheetHeight, 0xFFF0F0EA);

        // The sheet stays blank when the selection has no matching entry.
        PaintingVariant variant = this.selectedVariant();
        if (variant != null) {
            drawFitted(g, variant, sheetX, sheetY, sheetWidth, sheetHeight);
        }
    }

    private @Nullable PaintingVariant selectedVariant() {
        for (Entry entry : this.entries) {
            if (entry.id().equals(this.selected)) {
                return entry.variant();
            }
        }
        return null;
    }

    private void drawCanvasPreview(GuiGraphics g, PaintingVariant variant, int x, int y, int w, int h) {
        // For a 16 px cell, round(16 * CANVAS_ASPECT) is 9, so the sheet is centred at x + 3;
        // max(1, …) keeps it at least one pixel wide.
        int sheetWidth = Math.max(1, Math.round(h * CANVAS_ASPECT));
        int sheetX = x + (w - sheetWidth) / 2;
        g.fill(sheetX, y, sheetX + sheetWidth, y + h, 0xFFF0F0EA);
        drawFitted(g, variant, sheetX, y, sheetWidth, h);
    }

    /**
     * Draws the painting scaled by the current fit, centred and clipped to the given area.
     */
    private void drawFitted(GuiGraphics g, PaintingVariant variant, int x, int y, int w, int h) {
        TextureAtlasSprite sprite = Minecraft.getInstance().getPaintingTextures().get(variant);
        // Each axis scale is area size over painting size; CONTAIN takes the smaller and shrinks
        // it by its margin, COVER the larger. For a 2 x 1 painting on a 9 x 16 sheet, CONTAIN
        // gives min(4.5, 16) * 0.96 = 4.32, drawn 9 x 4 and 6 px down, while COVER gives 16, drawn
        // 32 x 16 and clipped to the sheet.
        float scale = fit.selectScale((float) w / variant.width(), (float) h / variant.height())
                * (1F - fit.margin());
        // max(1, …) keeps very small scales from producing a zero-sized blit.
        int drawWidth = Math.max(1, Math.round(variant.width() * scale));
        int drawHeight = Math.max(1, Math.round(variant.height() * scale));
        // The scissor must be disabled after the blit, or everything drawn later would also be
        // clipped to this area.
        g.enableScissor(x, y, x + w, y + h);
        g.blit(x + (w - drawWidth) / 2, y + (h - drawHeight) / 2, 0, drawWidth, drawHeight, sprite);
        g.disableScissor();
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        int gridX = this.leftPos + SCROLL_X;
        int gridY = this.topPos + SCROLL_Y;

        if (button == 0 && mouseX >= gridX && mouseX < gridX + SCROLL_W
                && mouseY >= gridY && mouseY < gridY + SCROLL_H) {
            // The bounds check above keeps these offsets non-negative, so the cast truncates to
            // the cell under the pointer.
            int col = (int) ((mouseX - gridX) / CELL);
            int row = (int) ((mouseY - gridY) / CELL);
            int index = (this.scrollRow + row) * GRID_COLS + col;

            // Clicks on empty cells past the last entry fall through to the normal container
            // handling.
            if (index >= 0 && index < this.entries.size()) {
                this.select(this.entries.get(index));
                // Returning true consumes the click so the container screen does not process it as
                // well.
                return true;
            }
        }

        return super.mouseClicked(mouseX, mouseY, button);
    }

    private void select(Entry entry) {
        this.selected = entry.id();
        // The local selection and the client menu update at once, so a rebuilt screen keeps the
        // choice, and the server receives the id in the payload.
        this.menu.selectFromClient(entry.id());
        PacketDistributor.sendToServer(new SelectPaintingPayload(entry.id()));
    }

    @Override
    public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
        if (scrollY != 0D && this.maxScroll() > 0) {
            // Only the sign is used, so each wheel event moves exactly one row, and upward
            // scrolling (positive scrollY) moves toward the top: scrollRow 2 with scrollY 1.0
            // becomes 1.
            this.scrollRow = Math.clamp(this.scrollRow - (int) Math.signum(scrollY), 0, this.maxScroll());
            return true;
        }

        return super.mouseScrolled(mouseX, mouseY, scrollX, scrollY);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        // Tooltips are drawn after the screen so they sit on top, with slot item tooltips first
        // and then the painting's tooltip.
        super.render(g, mouseX, mouseY, partialTick);
        this.renderTooltip(g, mouseX, mouseY);
        this.renderGridTooltip(g, mouseX, mouseY);
    }

    private void renderGridTooltip(GuiGraphics g, int mouseX, int mouseY) {
        int gridX = this.leftPos + SCROLL_X;
        int gridY = this.topPos + SCROLL_Y;
        if (mouseX < gridX || mouseX >= gridX + SCROLL_W
                || mouseY < gridY || mouseY >= gridY + SCROLL_H) {
            return;
        }

        // Same cell arithmetic as mouseClicked, in ints; the bounds check above keeps row and col
        // non-negative.
        int col = (mouseX - gridX) / CELL;
        int row = (mouseY - gridY) / CELL;
        int index = (this.scrollRow + row) * GRID_COLS + col;
        if (index < 0 || index >= this.entries.size()) {
            return;
        }

        Entry entry = this.entries.get(index);
        // The tooltip shows the prettified name and the painting's width x height.
        g.renderTooltip(this.font, List.of(
                Component.literal(entry.label()),
                Component.literal(entry.variant().width() + " x " + entry.variant().height())
                        .withStyle(ChatFormatting.DARK_GRAY)
        ), Optional.empty(), mouseX, mouseY);
    }

    @Override
    protected void renderLabels(GuiGraphics g, int mouseX, int mouseY) {
        // Positions here are relative to the panel's top-left corner, because container screens
        // translate to leftPos and topPos before calling renderLabels.
        g.drawString(this.font, this.title, MARGIN, 6, GuiStyle.TEXT, false);
        g.drawString(this.font, this.playerInventoryTitle, INV_LEFT, this.inventoryLabelY, GuiStyle.TEXT, false);
    }
}
