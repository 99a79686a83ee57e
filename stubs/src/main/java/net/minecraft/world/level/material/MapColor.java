// Stand-in for Minecraft's MapColor, with a small palette.
package net.minecraft.world.level.material;

import javax.annotation.Nullable;

public record MapColor(int col) {
    /**
     * Eight colors only, ids 0 to 7; Minecraft's palette is far larger.
     */
    private static final int[] PALETTE = {0x000000, 0xFFFFFF, 0xD03030, 0x40A040, 0x3050D0, 0xE0D040, 0x8F6B40, 0x181818};
    private static final MapColor[] COLORS = new MapColor[64];
    public static final MapColor NONE;

    static {
        for (int id = 0; id < PALETTE.length; id++) {
            COLORS[id] = new MapColor(PALETTE[id]);
        }
        NONE = COLORS[0];
    }

    public static @Nullable MapColor byId(int id) { return COLORS[id]; }

    public int calculateRGBColor(Brightness brightness) {
        int r = (col >> 16 & 0xFF) * brightness.modifier / 255;
        int g = (col >> 8 & 0xFF) * brightness.modifier / 255;
        int b = (col & 0xFF) * brightness.modifier / 255;
        return 0xFF000000 | b << 16 | g << 8 | r;
    }

    public enum Brightness {
        LOW(0, 180), NORMAL(1, 220), HIGH(2, 255), LOWEST(3, 135);

        public final int id;
        public final int modifier;

        Brightness(int id, int modifier) {
            this.id = id;
            this.modifier = modifier;
        }
    }
}
