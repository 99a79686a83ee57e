// Stand-in for Minecraft's TextureAtlasSprite: a flat colour in a 16x16 atlas.
package net.minecraft.client.renderer.texture;

import net.minecraft.resources.ResourceLocation;

public record TextureAtlasSprite(ResourceLocation atlasLocation, int cell, int color) {
    public float getU(float fraction) { return (cell % 16 + fraction) / 16.0F; }

    public float getV(float fraction) { return (cell / 16 + fraction) / 16.0F; }
}
