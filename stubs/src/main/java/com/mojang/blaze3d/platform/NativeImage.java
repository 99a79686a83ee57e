// Stand-in for Mojang's NativeImage, read from PNG.
package com.mojang.blaze3d.platform;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public record NativeImage(BufferedImage image) implements AutoCloseable {
    public static NativeImage read(InputStream in) throws IOException {
        BufferedImage image = ImageIO.read(in);
        if (image == null) {
            throw new IOException("Not an image");
        }
        return new NativeImage(image);
    }

    public int getWidth() { return image.getWidth(); }

    public int getHeight() { return image.getHeight(); }

    public int getPixelRGBA(int x, int y) {
        int argb = image.getRGB(x, y);
        return argb & 0xFF00FF00 | argb >> 16 & 0xFF | (argb & 0xFF) << 16;
    }

    /**
     * Mojang's NativeImage frees its native pixel memory on close; this one frees nothing.
     */
    @Override
    public void close() {}
}
