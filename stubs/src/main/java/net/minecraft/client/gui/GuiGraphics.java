// Stand-in for Minecraft's GuiGraphics: fills an image and records text.
package net.minecraft.client.gui;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import javax.imageio.ImageIO;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;

public final class GuiGraphics {
    public final BufferedImage image;
    public final Graphics2D graphics;
    public final List<String> strings = new ArrayList<>();

    public GuiGraphics(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        graphics.setColor(new Color(color, true));
        graphics.fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void renderOutline(int x, int y, int width, int height, int color) {
        graphics.setColor(new Color(color, true));
        graphics.drawRect(x, y, width - 1, height - 1);
    }

    public void enableScissor(int x1, int y1, int x2, int y2) { graphics.setClip(x1, y1, x2 - x1, y2 - y1); }

    public void disableScissor() { graphics.setClip(null); }

    /**
     * Fills a flat rectangle in the sprite's colour and ignores z, instead of sampling the
     * sprite's texture.
     */
    public void blit(int x, int y, int z, int width, int height, TextureAtlasSprite sprite) {
        fill(x, y, x + width, y + height, sprite.color());
    }

    /**
     * Only records the text; colour, shadow and y are ignored and nothing is drawn.
     */
    public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) {
        strings.add(text);
        return x + font.width(text);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        return drawString(font, text.getString(), x, y, color, dropShadow);
    }

    public void renderTooltip(Font font, List<Component> lines, Optional<?> image, int x, int y) {
        lines.forEach(line -> drawString(font, line, x + 12, y - 12, 0xFFFFFF, true));
    }

    public void writePng(Path file) throws IOException { ImageIO.write(image, "png", file.toFile()); }
}
