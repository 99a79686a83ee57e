/*
 * Drives the canvas mod through the example host's linked server and client levels; each test
 * starts from a fresh world with an oak canvas placed at POS by the server player, who stands two
 * blocks west looking east. Tests click the block, work the menu and its screen, send the select
 * payload, save and load, render and export map colours, then check the server entity, its client
 * copy or drawn pixels. openMenu is the shared way in: a client right-click whose server-side menu
 * is read back. Later tests pin the rules under those paths.
 */
package com.zentanor;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.zentanor.block.CanvasBlock;
import com.zentanor.block.entity.CanvasBlockEntity;
import com.zentanor.block.entity.CanvasFit;
import com.zentanor.client.CanvasScreen;
import com.zentanor.client.GuiStyle;
import com.zentanor.client.PaintingMapExport;
import com.zentanor.menu.CanvasMenu;
import com.zentanor.network.SelectPaintingPayload;

import example.ExampleHost;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.util.TriState;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** One test a job through the mod as the example host loads and plays it, then the rules they rest on. */
class ZentaNorTest {
    /**
     * Two blocks east of where ExampleHost.placeCanvas stands the player looking EAST, so each
     * canvas starts facing WEST.
     */
    private static final BlockPos POS = new BlockPos(2, 64, 0);
    private static final BlockHitResult HIT = new BlockHitResult(POS, Direction.WEST);

    private ExampleHost.World world;
    private CanvasBlockEntity canvas;

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("minecraft", path);
    }

    /**
     * Runs before each test: new levels, players and canvas, and no open screen.
     */
    @BeforeEach
    void placeCanvas() throws Exception {
        world = ExampleHost.newWorld();
        canvas = ExampleHost.placeCanvas(world, POS);
    }

    /**
     * A client right-click that is not a sneak reaches CanvasBlock.useWithoutItem, which opens the
     * menu; the server player's menu is returned for reading.
     */
    private CanvasMenu openMenu() {
        MultiPlayerGameMode.useItemOn(world.clientPlayer(), HIT);
        return (CanvasMenu) world.serverPlayer().containerMenu;
    }

    private CanvasBlockEntity clientCanvas() {
        return (CanvasBlockEntity) world.client().getBlockEntity(POS);
    }

    @Test
    void loadingRegistersCanvasesBlockEntityMenuAndChannel() {
        ZentaNor.CANVASES.values().forEach(block -> assertInstanceOf(BlockItem.class, Registry.builtIn(Registries.ITEM).get(block.getId())));
        assertEquals(11, ZentaNor.CANVAS_BLOCK_ENTITY.get().validBlocks().size());
        assertEquals(ZentaNor.CANVAS_MENU.get(), Registry.builtIn(Registries.MENU).get(ZentaNor.CANVAS_MENU.getId()));
        assertEquals("1", PayloadRegistrar.CHANNELS.get(SelectPaintingPayload.TYPE.id()).version());
    }

    @Test
    void functionalBlocksTabListsCanvasesJustBeforeTheItemFrame() {
        // The tab must hold exactly the painting item, every canvas in CANVASES order, then the
        // item frame, so the canvases sit between those two.
        List<Object> expected = new ArrayList<>(List.of(Items.PAINTING));
        ZentaNor.CANVASES.values().forEach(block -> expected.add(Registry.builtIn(Registries.ITEM).get(block.getId())));
        expected.add(Items.ITEM_FRAME);
        assertEquals(expected, ModLoader.FUNCTIONAL_BLOCKS.stream().map(ItemStack::getItem).toList());
    }

    @Test
    void placedCanvasFacesThePlayer() {
        assertEquals(Direction.WEST, canvas.getBlockState().getValue(CanvasBlock.FACING));
    }

    @Test
    void rightClickOpensTheMenuOnBothSidesAndTheScreen() {
        openMenu();
        assertInstanceOf(CanvasMenu.class, world.clientPlayer().containerMenu);
        GuiGraphics g = new GuiGraphics(320, 240);
        assertInstanceOf(CanvasScreen.class, Minecraft.getInstance().screen).render(g, 0, 0, 0);
        assertEquals("Oak Canvas", g.strings.get(0));
    }

    @Test
    void screenGridSelectsInIdOrderScrollsWithinItsRowsAndKeepsTheChoiceWhenRebuilt() {
        // Cycles the default CONTAIN to COVER before opening, for the preview check at the end.
        canvas.cycleFit();
        CanvasMenu menu = openMenu();
        AbstractContainerScreen<?> screen = Minecraft.getInstance().screen;
        // The grid's first cell starts 26 and 20 pixels in from the gui corner, as in
        // ExampleHost.main, and cells are 18 apart, so adding 9 gives the top-left cell's centre.
        int x = screen.getGuiLeft() + 35, y = screen.getGuiTop() + 29;
        // With 29 paintings in id order, 5 to a row, bust, the sixth, heads the second row; three
        // notches down must leave the grid only one row down, so scrolling stops with the last row
        // in view.
        for (int i = 0; i < 3; i++) {
            screen.mouseScrolled(x, y, 0, -1);
        }
        assertTrue(screen.mouseClicked(x, y, 0));
        assertEquals(id("bust"), menu.getSelectedPainting());
        // 29 paintings in 6 rows: the last row's fifth cell is empty and no choice.
        assertFalse(screen.mouseClicked(x + 4 * 18, y + 4 * 18, 0));
        // Three notches up return to the top, where the second cell is aztec.
        for (int i = 0; i < 3; i++) {
            screen.mouseScrolled(x, y, 0, 1);
        }
        screen.mouseClicked(x + 18, y, 0);
        assertEquals(id("aztec"), menu.getSelectedPainting());
        // Re-initialising, as a resize does, must keep the choice: (x + 9, y - 9) is the second
        // cell's top-left pixel and must be SELECTED.
        screen.init(Minecraft.getInstance(), 320, 240);
        GuiGraphics g = new GuiGraphics(320, 240);
        screen.render(g, 0, 0, 0);
        // The other pixels as offsets from the gui corner: (0, 0) outline, (1, 1) highlight, (220,
        // 203) shadow, (13, 25) slot background, (24, 35) highlight.
        assertEquals(List.of(GuiStyle.SELECTED, GuiStyle.OUTLINE, GuiStyle.HIGHLIGHT, GuiStyle.SHADOW, GuiStyle.SLOT_BG, GuiStyle.HIGHLIGHT),
                List.of(g.image.getRGB(x + 9, y - 9), g.image.getRGB(x - 35, y - 29), g.image.getRGB(x - 34, y - 28),
                        g.image.getRGB(x + 185, y + 174), g.image.getRGB(x - 22, y - 4), g.image.getRGB(x - 11, y + 6)));
        // Cover fills the top of the sheet with the 1 by 1 aztec; contain leaves it blank.
        assertNotEquals(0xFFF0F0EA, g.image.getRGB(x + 134, y - 4));
    }

    @Test
    void selectPaintingPayloadSetsTheSelectionAndCanvasDropsUnknownIdsAndNeedsTheMenu() {
        CanvasMenu menu = openMenu();
        // missing is not a registered painting, so the payload changes nothing and nothing is
        // selected.
        PacketDistributor.sendToServer(new SelectPaintingPayload(id("missing")));
        assertNull(menu.getSelectedPainting());
        PacketDistributor.sendToServer(new SelectPaintingPayload(id("kebab")));
        assertEquals(List.of(id("kebab"), id("kebab")), List.of(menu.getSelectedPainting(), canvas.getPaintingId()));
        // Once the menu is closed the payload is ignored and kebab stays.
        world.clientPlayer().closeContainer();
        PacketDistributor.sendToServer(new SelectPaintingPayload(id("pool")));
        assertEquals(id("kebab"), canvas.getPaintingId());
    }

    @Test
    void menuPinsAnInputPaintingToTheSelectionAndTakingUsesOne() {
        CanvasMenu menu = openMenu();
        menu.selectFromClient(id("burning_skull"));
        // With burning_skull selected, three input paintings fill the output slot.
        menu.getSlot(0).set(new ItemStack(Items.PAINTING, 3));
        ItemStack output = menu.getSlot(1).getItem();
        // The name ends with the path as capitalised words in brackets.
        assertTrue(output.getHoverName().getString().endsWith(" (Burning Skull)"));
        CompoundTag data = output.get(DataComponents.ENTITY_DATA).tag();
        assertEquals(List.of("minecraft:painting", "minecraft:burning_skull"), List.of(data.getString("id"), data.getString("variant")));
        // A plain click on the output carries one and takes one from the input: 3 becomes 2.
        menu.clicked(1, false, world.serverPlayer());
        assertEquals(List.of(1, 2), List.of(menu.carried.getCount(), menu.getSlot(0).getItem().getCount()));
    }

    @Test
    void sneakClickWithAPaintingCyclesThePaintingAndKeepsIt() {
        // Only the server side acts: a sneaking click with paintings in slot 0 reaches useItemOn,
        // and a new canvas's cycle starts at alban, first by id.
        world.serverPlayer().sneaking = true;
        world.serverPlayer().getInventory().setItem(0, new ItemStack(Items.PAINTING, 2));
        MultiPlayerGameMode.useItemOn(world.serverPlayer(), HIT);
        assertEquals(id("alban"), canvas.getPaintingId());
        assertEquals(2, world.serverPlayer().getInventory().getItem(0).getCount());
    }

    @Test
    void sneakClickEmptyHandedCyclesTheFitAndNamesIt() {
        world.serverPlayer().sneaking = true;
        // Empty-handed, the sneak reaches useWithoutItem, which turns CONTAIN into COVER and names
        // it on the action bar.
        MultiPlayerGameMode.useItemOn(world.serverPlayer(), HIT);
        assertEquals(CanvasFit.COVER, canvas.getFit());
        assertEquals("Cover", world.serverPlayer().actionBar.getString());
    }

    @Test
    void canvasSavesAndLoadsAndTheClientFollows() {
        canvas.setPainting(id("pool"));
        canvas.cycleFit();
        CanvasBlockEntity loaded = new CanvasBlockEntity(POS, canvas.getBlockState());
        loaded.loadWithComponents(canvas.saveWithoutMetadata(world.server().registryAccess()), world.server().registryAccess());
        // The client copy, updated from the server, and an entity loaded from the saved tag must
        // agree.
        for (CanvasBlockEntity copy : List.of(clientCanvas(), loaded)) {
            assertEquals(List.of(id("pool"), CanvasFit.COVER), List.of(copy.getPaintingId(), copy.getFit()));
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    void rendererFitsTheMotifOnThePanelTurnedForTheFacing() {
        canvas.setPainting(id("pool"));
        var renderer = ((BlockEntityRendererProvider<CanvasBlockEntity>) Minecraft.getInstance().renderers
                .get(ZentaNor.CANVAS_BLOCK_ENTITY.get())).create(new BlockEntityRendererProvider.Context());
        VertexConsumer buffer = new VertexConsumer();
        // Every render type goes to the one recording buffer; light and overlay are 0.
        renderer.render(clientCanvas(), 0, new PoseStack(), type -> buffer, 0, 0);
        var corners = buffer.vertices;
        // The 2 by 1 motif is contained in the 0.601-wide panel: 0.601 * 0.96 = 0.577 wide with
        // the whole sprite shown. Facing WEST puts the panel on the block's -x side.
        assertEquals(0.577, corners.get(1).position.z - corners.get(0).position.z, 0.001);
        assertEquals(1.0F, (corners.get(1).u - corners.get(0).u) * 16, 0.0001);
        corners.forEach(corner -> assertTrue(corner.position.x < 0.31 && corner.normal.x < -0.99));
        // The render box must reach y 66, two above the canvas's base at y 64.
        assertEquals(66, renderer.getRenderBoundingBox(clientCanvas()).maxY());
    }

    @Test
    void mapExportLetterboxesShrinksOversizedAndSkipsTransparentAndMissingTextures(@TempDir Path pack) throws Exception {
        Path folder = Files.createDirectories(pack.resolve("assets/minecraft/textures/painting"));
        // A new RGB image is opaque with every pixel zero, so sea is one colour.
        ImageIO.write(new BufferedImage(32, 16, BufferedImage.TYPE_INT_RGB), "png", folder.resolve("sea.png").toFile());
        // A new ARGB image is fully transparent, which must give an all-zero map.
        ImageIO.write(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB), "png", folder.resolve("clear.png").toFile());
        // 256 columns is twice the map's 128, so wide must shrink.
        ImageIO.write(new BufferedImage(256, 16, BufferedImage.TYPE_INT_RGB), "png", folder.resolve("wide.png").toFile());
        Minecraft.getInstance().getResourceManager().packs.add(pack);
        byte[] colors = PaintingMapExport.colorsFor(id("sea"), new PaintingVariant(2, 1, id("sea")));
        // 32x16 scales by 4 to 128x64, with 32 empty rows above and below.
        assertEquals(List.of(0, 0), List.of((int) colors[31 * 128 + 127], (int) colors[96 * 128]));
        // Rows 32 to 95 hold the image, and being one colour its first and last painted bytes
        // match.
        assertTrue(colors[32 * 128] != 0 && colors[95 * 128 + 127] == colors[32 * 128]);
        assertArrayEquals(new byte[PaintingMapExport.MAP_BYTES], PaintingMapExport.colorsFor(id("clear"), new PaintingVariant(1, 1, id("clear"))));
        // 256x16 shrinks by 2 to 128x8, with 60 empty rows above and below.
        byte[] wide = PaintingMapExport.colorsFor(id("wide"), new PaintingVariant(16, 1, id("wide")));
        assertTrue(wide[59 * 128] == 0 && wide[60 * 128] != 0 && wide[67 * 128 + 127] != 0 && wide[68 * 128] == 0);
        assertNull(PaintingMapExport.colorsFor(id("none"), new PaintingVariant(1, 1, id("none"))));
    }

    @Test
    void fitChoosesItsScaleCyclesAndFallsBackToContain() {
        // For candidate scales 2.0 and 1.5, CONTAIN takes the smaller, COVER the larger.
        assertEquals(List.of(1.5F, 2.0F), List.of(CanvasFit.CONTAIN.selectScale(2.0F, 1.5F), CanvasFit.COVER.selectScale(2.0F, 1.5F)));
        // COVER wraps to CONTAIN, and an unknown name falls back to CONTAIN.
        assertEquals(List.of(CanvasFit.CONTAIN, CanvasFit.CONTAIN), List.of(CanvasFit.COVER.next(), CanvasFit.byName("STRETCH")));
    }

    @Test
    void cyclePaintingWrapsStartsOverFromAnUnknownIdAndLeavesTheClient() {
        // wither is last of the 29 in id order, so one step wraps to alban, which the client copy
        // shows.
        canvas.setPainting(id("wither"));
        canvas.cyclePainting();
        assertEquals(id("alban"), clientCanvas().getPaintingId());
        canvas.setPainting(id("missing"));
        canvas.cyclePainting();
        // Cycling on the client copy changes nothing there: it stays alban and CONTAIN.
        clientCanvas().cyclePainting();
        clientCanvas().cycleFit();
        assertEquals(List.of(id("alban"), CanvasFit.CONTAIN), List.of(clientCanvas().getPaintingId(), clientCanvas().getFit()));
    }

    @Test
    void interactionsLeaveOffHandStandingOtherItemAndOtherBlockClicksAlone() {
        var player = world.serverPlayer();
        player.getInventory().setItem(0, new ItemStack(Items.PAINTING));
        var standing = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, POS));
        player.sneaking = true;
        var offHand = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.OFF_HAND, POS));
        var otherBlock = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, new BlockPos(0, 0, 0)));
        player.getInventory().setItem(0, new ItemStack(Items.ITEM_FRAME));
        var otherItem = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickBlock(player, InteractionHand.MAIN_HAND, POS));
        // Each event misses one condition of a sneaking main-hand painting click on the canvas;
        // all four must leave useBlock and useItem at DEFAULT.
        for (var event : List.of(standing, offHand, otherBlock, otherItem)) {
            assertEquals(List.of(TriState.DEFAULT, TriState.DEFAULT), List.of(event.getUseBlock(), event.getUseItem()));
        }
    }

    @Test
    void menuSlotsTakeOnlyPaintingsAndOutputNeedsASelectionAndAnInput() {
        CanvasMenu menu = openMenu();
        assertFalse(menu.getSlot(0).mayPlace(new ItemStack(Items.ITEM_FRAME)) || menu.getSlot(1).mayPlace(new ItemStack(Items.PAINTING)));
        world.serverPlayer().getInventory().setItem(9, new ItemStack(Items.PAINTING, 2));
        // Shift-clicking menu slot 2, inventory slot 9 here, moves both paintings into the input.
        menu.clicked(2, true, world.serverPlayer());
        assertEquals(2, menu.getSlot(0).getItem().getCount());
        assertTrue(menu.getSlot(1).getItem().isEmpty());
        menu.selectFromClient(id("kebab"));
        // Emptying the input after a selection empties the output too.
        menu.getSlot(0).set(ItemStack.EMPTY);
        assertTrue(menu.getSlot(1).getItem().isEmpty());
    }

    @Test
    void closingReturnsTheInputAndDistanceEndsTheMenu() {
        CanvasMenu menu = openMenu();
        menu.getSlot(0).set(new ItemStack(Items.PAINTING, 2));
        assertTrue(menu.stillValid(world.serverPlayer()));
        // x 20 is 18 blocks east of the canvas at x 2, too far for the menu.
        world.serverPlayer().x = 20;
        assertFalse(menu.stillValid(world.serverPlayer()));
        // Closing from the client returns the 2 input paintings to the server player's slot 0.
        world.clientPlayer().closeContainer();
        assertEquals(2, world.serverPlayer().getInventory().getItem(0).getCount());
    }

    @Test
    void loadingClearsAMalformedIdAndDefaultsAnUnknownFit() {
        // Not An Id! is no valid resource location, so loading clears the painting, and STRETCH,
        // no fit, loads as CONTAIN.
        CompoundTag tag = new CompoundTag();
        tag.putString("PaintingId", "Not An Id!");
        tag.putString("Fit", "STRETCH");
        // kebab and COVER are set first to show that loading replaces them.
        canvas.setPainting(id("kebab"));
        canvas.cycleFit();
        canvas.loadWithComponents(tag, world.server().registryAccess());
        assertEquals(CanvasFit.CONTAIN, canvas.getFit());
        assertNull(canvas.getPaintingId());
    }
}
