// Stand-in for Minecraft's client.
package net.minecraft.client;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    public @Nullable Level level;
    public @Nullable Player player;
    public @Nullable AbstractContainerScreen<?> screen;
    public final Font font = new Font();
    public final Map<MenuType<?>, ScreenConstructor<?, ?>> screens = new HashMap<>();
    public final Map<BlockEntityType<?>, BlockEntityRendererProvider<?>> renderers = new HashMap<>();
    private final Map<PaintingVariant, TextureAtlasSprite> paintingTextures = new HashMap<>() {
        @Override
        public TextureAtlasSprite get(Object variant) {
            // Any variant gets a flat sprite coloured from its asset id's hash, whereas
            // Minecraft's getPaintingTextures returns a texture manager built from the painting
            // atlas.
            return computeIfAbsent((PaintingVariant) variant, v -> new TextureAtlasSprite(
                    ResourceLocation.fromNamespaceAndPath("minecraft", "textures/atlas/paintings.png"), size(),
                    0xFF000000 | v.assetId().hashCode() & 0xFFFFFF));
        }
    };
    private final ResourceManager resourceManager = new ResourceManager();

    public static Minecraft getInstance() { return INSTANCE; }

    public Map<PaintingVariant, TextureAtlasSprite> getPaintingTextures() { return paintingTextures; }

    public ResourceManager getResourceManager() { return resourceManager; }

    public void setScreen(@Nullable AbstractContainerScreen<?> screen) {
        this.screen = screen;
        if (screen != null) {
            // The screen is sized to a fixed 320 by 240 here, whereas Minecraft passes the
            // window's scaled GUI size.
            screen.init(this, 320, 240);
        }
    }

    public interface ScreenConstructor<M extends AbstractContainerMenu, U extends AbstractContainerScreen<M>> {
        U create(M menu, Inventory inventory, Component title);
    }
}
