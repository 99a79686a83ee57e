/*
 * Client-only mod-bus listeners that attach the canvas renderer to the canvas block entity type
 * and the canvas screen to the canvas menu type.
 */
package com.zentanor.client;

import com.zentanor.ZentaNor;
import com.zentanor.client.renderer.CanvasBlockEntityRenderer;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

@EventBusSubscriber(modid = ZentaNor.MOD_ID, bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientModEvents {
    private ClientModEvents() {
    }

    @SubscribeEvent
    public static void registerBlockEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // One renderer serves every wood's canvas, since all of them share this block entity type.
        event.registerBlockEntityRenderer(ZentaNor.CANVAS_BLOCK_ENTITY.get(), CanvasBlockEntityRenderer::new);
    }

    @SubscribeEvent
    public static void registerScreens(RegisterMenuScreensEvent event) {
        // Opening a canvas menu on the client builds a CanvasScreen from the menu, the player
        // inventory and the title.
        event.register(ZentaNor.CANVAS_MENU.get(), CanvasScreen::new);
    }
}
