package com.zentanor.client;

import com.mojang.blaze3d.platform.NativeImage;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.level.material.MapColor;

/**
 * Renders a painting motif to a 128x128 map-color image: nearest-neighbor scale to fit 128, then
 * nearest-color under the squared-euclidean RGB metric against the map palette, alpha >= 128 only,
 * background = color 0.
 */
public final class PaintingMapExport {
    private static final int MAP_SIZE = 128;
    /** Size of the resulting byte[] color image (128*128). */
    public static final int MAP_BYTES = MAP_SIZE * MAP_SIZE;

    /** Colors of all non-transparent map color/brightness combinations, parallel to PALETTE_PACKED. */
    private static final int[] PALETTE_RGB;

    private static final byte[] PALETTE_PACKED;

    static {
        List<Integer> rgb = new ArrayList<>();
        List<Byte> packed = new ArrayList<>();
        for (int c = 1; c < 64; c++) { // skip NONE (id 0) -> color 0 is reserved as transparent
            MapColor mc = MapColor.byId(c);
            if (mc == null || mc == MapColor.NONE) {
                continue;
            }
            for (MapColor.Brightness b : MapColor.Brightness.values()) {
                rgb.add(mc.calculateRGBColor(b));
                // The color id goes in the upper six bits and the brightness id in the low two.
                // The cast keeps the low eight bits, so ids above 31 give negative bytes.
                packed.add((byte) (c << 2 | b.id));
            }
        }
        PALETTE_RGB = rgb.stream().mapToInt(Integer::intValue).toArray();
        PALETTE_PACKED = new byte[packed.size()];
        for (int i = 0; i < packed.size(); i++) {
            PALETTE_PACKED[i] = packed.get(i);
        }
    }

    // Computed colors per painting id, so each motif is only quantized once.
    private static final Map<ResourceLocation, byte[]> CACHE = new HashMap<>();

    private PaintingMapExport() {
    }

    /** Returns the 128x128 map color bytes for a painting, or null if its texture can't be read. */
    @Nullable
    public static byte[] colorsFor(ResourceLocation paintingId, PaintingVariant variant) {
        // Keyed by painting id alone, so on a hit the variant argument is ignored. Failed reads
        // are never cached and are retried on every call.
        byte[] cached = CACHE.get(paintingId);
        if (cached != null) {
            return cached;
        }
        // For example, asset id ns:foo resolves to ns:textures/painting/foo.png.
        ResourceLocation texture = ResourceLocation.fromNamespaceAndPath(variant.assetId().getNamespace(),
                "textures/painting/" + variant.assetId().getPath() + ".png");
        Optional<Resource> resource =
                Minecraft.getInstance().getResourceManager().getResource(texture);
        if (resource.isEmpty()) {
            return null;
        }
        try (InputStream in = resource.get().open();
                NativeImage image = NativeImage.read(in)) {
            byte[] colors = quantize(image);
            CACHE.put(paintingId, colors);
            return colors;
        } catch (IOException e) {
            return null;
        }
    }

    private static byte[] quantize(NativeImage image) {
        byte[] colors = new byte[MAP_BYTES]; // 0 = transparent background
        int w = image.getWidth();
        int h = image.getHeight();
        // Aspect-fit centered integer scale: preserve the motif's aspect ratio,
        // letterboxing with transparent instead of stretching.
        int scale = Math.max(1, Math.min(MAP_SIZE / w, MAP_SIZE / h));
        // Integer division: a 32x16 motif gets scale 4 and fills 128x64 at offset (0, 32). A motif
        // wider or taller than 128 keeps scale 1 and is shrunk by a whole step instead: 256x16
        // gets shrink 2 and fills 128x8 with every second pixel.
        int shrink = (Math.max(w, h) + MAP_SIZE - 1) / MAP_SIZE;
        int sw = w * scale / shrink;
        int sh = h * scale / shrink;
        int ox = (MAP_SIZE - sw) / 2;
        int oy = (MAP_SIZE - sh) / 2;
        for (int my = 0; my < sh; my++) {
            for (int mx = 0; mx < sw; mx++) {
                int argb = image.getPixelRGBA(mx * shrink / scale, my * shrink / scale);
                int a = (argb >> 24) & 0xFF;
                if (a < 128) {
                    continue; // alpha below the map threshold stays background (transparent)
                }
                // Red comes from the low byte and blue from bits 16-23. Nearest reads palette
                // entries in the same order, and the two must stay matched.
                int r = argb & 0xFF;
                int g = (argb >> 8) & 0xFF;
                int b = (argb >> 16) & 0xFF;
                colors[(oy + my) * MAP_SIZE + ox + mx] = nearest(r, g, b);
            }
        }
        return colors;
    }

    /**
     * Linear scan over the whole palette, and ties keep the entry found first. The squared
     * distance is at most 3 * 255^2 = 195075, well inside int range.
     */
    private static byte nearest(int r, int g, int b) {
        int best = 0;
        int bestDist = Integer.MAX_VALUE;
        for (int i = 0; i < PALETTE_RGB.length; i++) {
            int pc = PALETTE_RGB[i];
            int dr = r - (pc & 0xFF);
            int dg = g - ((pc >> 8) & 0xFF);
            int db = b - ((pc >> 16) & 0xFF);
            int dist = dr * dr + dg * dg + db * db;
            if (dist < bestDist) {
                bestDist = dist;
                best = i;
            }
        }
        return PALETTE_PACKED[best];
    }
}
