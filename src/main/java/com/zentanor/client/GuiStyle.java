/*
 * Static drawing helpers that build every GUI element out of solid rectangle fills on a
 * GuiGraphics, using the shared color constants below. A panel gets a beveled frame, a slot gets
 * an inset square, an arrow points right, and a counter badge is drawn over a slot corner. The
 * progress bar shades each row through weight and lerp, so it looks rounded from top to bottom.
 * Each helper draws immediately and keeps no state between calls.
 */
package com.zentanor.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;

/** Shared drawing helpers keeping every GUI's borders and fills consistent. */
public final class GuiStyle {
    /**
     * The colors carry an opaque alpha byte in ARGB order, so they can go straight to fill.
     */
    public static final int PANEL = 0xFFC6C6C6;
    public static final int HIGHLIGHT = 0xFFFFFFFF;
    public static final int SHADOW = 0xFF555555;
    public static final int OUTLINE = 0xFF000000;
    public static final int SLOT_BG = 0xFF8B8B8B;
    public static final int SLOT_SHADOW = 0xFF373737;
    public static final int SELECTED = 0xFFFFFFA0;
    public static final int ARROW = 0xFF6E6E6E;
    public static final int TEXT = 0x404040;

    private GuiStyle() {
    }

    /**
     * Fills overwrite each other in call order: outline, then body, then the two-pixel top and
     * left highlights, then the two-pixel right and bottom shadows. Where a shadow strip overlaps
     * a highlight strip at a corner, the shadow is drawn last and wins.
     */
    public static void panel(GuiGraphics g, int x, int y, int w, int h) {
        g.fill(x, y, x + w, y + h, OUTLINE);
        g.fill(x + 1, y + 1, x + w - 1, y + h - 1, PANEL);
        g.fill(x + 1, y + 1, x + w - 2, y + 3, HIGHLIGHT);
        g.fill(x + 1, y + 1, x + 3, y + h - 2, HIGHLIGHT);
        g.fill(x + w - 3, y + 2, x + w - 1, y + h - 1, SHADOW);
        g.fill(x + 2, y + h - 3, x + w - 1, y + h - 1, SHADOW);
    }

    /**
     * Draws an 18x18 frame around a 16x16 cell at (x, y): a dark square with a one-pixel light
     * strip on the bottom and right, so the cell looks sunken.
     */
    public static void slot(GuiGraphics g, int x, int y, boolean highlighted) {
        g.fill(x - 1, y - 1, x + 17, y + 17, SLOT_SHADOW);
        g.fill(x, y + 16, x + 17, y + 17, HIGHLIGHT);
        g.fill(x + 16, y, x + 17, y + 17, HIGHLIGHT);
        g.fill(x, y, x + 16, y + 16, SLOT_BG);
        if (highlighted) {
            g.renderOutline(x - 1, y - 1, 18, 18, SELECTED);
        }
    }

    public static void arrow(GuiGraphics g, int x, int y) {
        g.fill(x, y + 5, x + 12, y + 11, ARROW);
        // Each head column is one pixel shorter at top and bottom. At i = 0 it spans the full 16
        // pixels, at i = 7 only 2, so the tip ends at x + 19.
        for (int i = 0; i < 8; i++) {
            g.fill(x + 12 + i, y + i, x + 13 + i, y + 16 - i, ARROW);
        }
    }

    /**
     * A vertically shaded progress bar: {@code fraction} filled left to right
     * with a bright leading edge, the unfilled part left as a dark gradient.
     */
    public static void progressBar(GuiGraphics g, int x, int y, int w, int h, float fraction) {
        g.fill(x, y, x + w, y + h, SLOT_SHADOW);
        for (int sy = 1; sy < h - 1; sy++) {
            // t runs from 0 on the first inner row to 1 on the last. The max(1, ...) avoids
            // dividing by zero when h is 3 and there is only one inner row.
            float t = (sy - 1) / (float) Math.max(1, h - 3);
            int shade = lerp(0x2E2E33, 0x55555C, weight(t));
            g.fill(x + 1, y + sy, x + w - 1, y + sy + 1, 0xFF000000 | shade);
        }
        // The fraction is clamped to 0..1 over the inner width. For w = 52 and fraction 0.5, col
        // is 25, which fills columns x + 1 through x + 25.
        int col = Math.round((w - 2) * Math.max(0, Math.min(1, fraction)));
        if (col <= 0) {
            return;
        }
        for (int sy = 1; sy < h - 1; sy++) {
            float t = (sy - 1) / (float) Math.max(1, h - 3);
            int shade = lerp(0x1E6E86, 0x8FE3F2, weight(t));
            g.fill(x + 1, y + sy, x + 1 + col, y + sy + 1, 0xFF000000 | shade);
        }
        // Repaints the last filled column, x + col, in a brighter color to form the leading edge.
        g.fill(x + col, y + 1, x + 1 + col, y + h - 1, 0xFFBFF0FA);
    }

    private static float weight(float t) {
        // This is a sine bump over 0.12π to about 0.87π. It gives roughly 0.4 at both edge rows
        // and 1 near the middle row, so the middle row is the lightest.
        return (float) Math.pow(Math.sin(Math.PI * Math.min(1f, t * 0.75f + 0.12f)), 0.9);
    }

    private static int lerp(int a, int b, float t) {
        // Interpolates each 8-bit channel of two 0xRRGGBB values on its own. Alpha is left out,
        // and the caller ORs it in.
        int r = (int) (((a >> 16) & 0xFF) + (((b >> 16) & 0xFF) - ((a >> 16) & 0xFF)) * t);
        int gr = (int) (((a >> 8) & 0xFF) + (((b >> 8) & 0xFF) - ((a >> 8) & 0xFF)) * t);
        int bl = (int) ((a & 0xFF) + ((b & 0xFF) - (a & 0xFF)) * t);
        return (r << 16) | (gr << 8) | bl;
    }

    public static void badge(GuiGraphics g, Font font, int slotX, int slotY, int amount) {
        if (amount <= 0) {
            return;
        }
        // 12345 shows as "12k" through integer division, 1500 as "1.5k", and 999 as "999".
        String text = amount >= 10000 ? (amount / 1000) + "k"
                : amount >= 1000 ? String.format("%.1fk", amount / 1000.0) : String.valueOf(amount);
        int w = font.width(text);
        // The text is right-aligned to the slot's right edge, sits in its lower half, and has a
        // translucent black backing.
        int px = slotX + 17 - w;
        int py = slotY + 9;
        g.fill(px - 1, py - 1, slotX + 17, py + 8, 0xC0000000);
        g.drawString(font, text, px, py, 0xFFFFFF, false);
    }
}
