// The example host: loads the mod as NeoForge would, then plays one session on a client and its server.
package example;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import com.zentanor.ZentaNor;
import com.zentanor.block.CanvasBlock;
import com.zentanor.block.CanvasWood;
import com.zentanor.block.entity.CanvasBlockEntity;
import com.zentanor.client.PaintingMapExport;
import com.zentanor.menu.CanvasMenu;

import java.awt.image.BufferedImage;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.NumberFormat;
import java.util.List;
import java.util.Map;
import java.util.stream.IntStream;

import javax.imageio.ImageIO;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.multiplayer.MultiPlayerGameMode;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.decoration.PaintingVariant;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.fml.ModLoader;
import net.neoforged.neoforge.registries.DeferredHolder;

public final class ExampleHost {
    /** The vanilla paintings: id, then width and height in blocks. */
    private static final String PAINTINGS = "kebab 1 1,aztec 1 1,alban 1 1,aztec2 1 1,bomb 1 1,plant 1 1,wasteland 1 1,"
            + "pool 2 1,courbet 2 1,sea 2 1,sunset 2 1,creebet 2 1,wanderer 1 2,graham 1 2,match 2 2,bust 2 2,stage 2 2,"
            + "void 2 2,skull_and_roses 2 2,wither 2 2,fighters 4 2,pointer 4 4,pigscene 4 4,burning_skull 4 4,"
            + "skeleton 4 3,donkey_kong 4 3,earth 2 2,wind 2 2,water 2 2";

    public record World(Level server, Level client, Player serverPlayer, Player clientPlayer) {}

    private ExampleHost() {}

    public static World newWorld() throws Exception {
        ModLoader.load();
        Registry<PaintingVariant> paintings = new Registry<>();
        for (String painting : PAINTINGS.split(",")) {
            String[] fields = painting.split(" ");
            ResourceLocation id = ResourceLocation.fromNamespaceAndPath("minecraft", fields[0]);
            paintings.register(id, new PaintingVariant(Integer.parseInt(fields[1]), Integer.parseInt(fields[2]), id));
        }
        RegistryAccess access = new RegistryAccess(Map.of(Registries.PAINTING_VARIANT, paintings));
        Level server = new Level(false, access), client = new Level(true, access);
        Player serverPlayer = new Player(server), clientPlayer = new Player(client);
        // The game's Level has no client field and its Player no peer field; these assignments tie
        // each server object to its client twin.
        server.client = client;
        serverPlayer.peer = clientPlayer;
        clientPlayer.peer = serverPlayer;
        Minecraft.getInstance().level = client;
        Minecraft.getInstance().player = clientPlayer;
        Minecraft.getInstance().setScreen(null);
        return new World(server, client, serverPlayer, clientPlayer);
    }

    public static CanvasBlockEntity placeCanvas(World world, BlockPos pos) {
        // The game's Player keeps its position and facing private behind methods, while here they
        // are plain fields set directly.
        world.serverPlayer().x = pos.x() - 2;
        world.serverPlayer().y = pos.y();
        world.serverPlayer().direction = Direction.EAST;
        var item = (BlockItem) Registry.builtIn(Registries.ITEM).get(ZentaNor.CANVASES.get(CanvasWood.OAK).getId());
        item.place(new BlockPlaceContext(world.server(), world.serverPlayer(), pos));
        return (CanvasBlockEntity) world.server().getBlockEntity(pos);
    }

    private static void print(String label, Object... values) {
        System.out.println(label + ": " + List.of(values));
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void main(String[] args) throws Exception {
        World world = newWorld();
        Minecraft minecraft = Minecraft.getInstance();
        Player player = world.serverPlayer();
        var type = ZentaNor.CANVAS_BLOCK_ENTITY.get();
        print("Canvases", ZentaNor.CANVASES.values().stream().map(DeferredHolder::getId).toArray());
        print("Functional Blocks", ModLoader.FUNCTIONAL_BLOCKS.stream().map(s -> Registry.builtIn(Registries.ITEM).getKey(s.getItem())).toArray());

        BlockPos pos = new BlockPos(2, 64, 0);
        BlockHitResult hit = new BlockHitResult(pos, Direction.WEST);
        CanvasBlockEntity canvas = placeCanvas(world, pos);
        var clientCanvas = (CanvasBlockEntity) world.client().getBlockEntity(pos);
        print("Placed, facing", canvas.getDisplayName().getString(), canvas.getBlockState().getValue(CanvasBlock.FACING));
        // Static and without a hand here, whereas the game's MultiPlayerGameMode.useItemOn is an
        // instance method that also takes an InteractionHand.
        MultiPlayerGameMode.useItemOn(world.clientPlayer(), hit);
        var screen = minecraft.screen;
        print("Right-click opened", player.containerMenu.getClass().getSimpleName(), world.clientPlayer().containerMenu.getClass().getSimpleName(),
                screen.getClass().getSimpleName());
        int gridX = screen.getGuiLeft() + 26, gridY = screen.getGuiTop() + 20;
        // The game's GuiGraphics has no size constructor, writePng method or strings list.
        GuiGraphics graphics = new GuiGraphics(320, 240);
        screen.render(graphics, gridX + 9, gridY + 9, 0);
        graphics.writePng(Files.createDirectories(Path.of("target")).resolve("canvas-screen.png"));
        print("Drew target/canvas-screen.png with text", graphics.strings.toArray());

        screen.mouseClicked(gridX + 2 * 18 + 9, gridY + 9, 0);
        var menu = (CanvasMenu) player.containerMenu;
        print("Third cell clicked: server menu, canvas, client canvas", menu.getSelectedPainting(), canvas.getPaintingId(), clientCanvas.getPaintingId());
        player.getInventory().setItem(9, new ItemStack(Items.PAINTING, 3));
        menu.clicked(2, true, player);
        ItemStack output = menu.getSlot(1).getItem();
        print("Output", output.getHoverName().getString(), output.get(DataComponents.ENTITY_DATA).tag());
        menu.clicked(1, false, player);
        // The game's menu keeps carried private behind getCarried.
        print("Output clicked: carried, input left", menu.carried.getCount(), menu.getSlot(0).getItem().getCount());
        menu.clicked(1, true, player);
        print("Output shift-clicked: in hotbar slot 9, input left", player.getInventory().getItem(8).getCount(), menu.getSlot(0).getItem().getCount());
        player.getInventory().setItem(9, new ItemStack(Items.PAINTING, 2));
        menu.clicked(2, true, player);
        world.clientPlayer().closeContainer();
        print("Closed with 2 in the input: plain and pinned held", player.getInventory().getItem(0).getCount(), player.getInventory().getItem(8).getCount());

        player.sneaking = world.clientPlayer().sneaking = true;
        player.getInventory().setItem(0, new ItemStack(Items.PAINTING, 2));
        MultiPlayerGameMode.useItemOn(world.clientPlayer(), hit);
        print("Sneak-click with 2 paintings: canvas, kept", canvas.getPaintingId(), player.getInventory().getItem(0).getCount());
        player.getInventory().setItem(0, ItemStack.EMPTY);
        MultiPlayerGameMode.useItemOn(world.clientPlayer(), hit);
        print("Sneak-click empty-handed: fit, action bar", canvas.getFit(), player.actionBar.getString());

        BlockEntityRenderer renderer = ((BlockEntityRendererProvider) minecraft.renderers.get(type)).create(new BlockEntityRendererProvider.Context());
        VertexConsumer buffer = new VertexConsumer();
        renderer.render(clientCanvas, 0, new PoseStack(), renderType -> buffer, 0xF000F0, OverlayTexture.NO_OVERLAY);
        buffer.vertices.forEach(vertex -> print("Vertex and uv", vertex.position.toString(NumberFormat.getInstance()), vertex.u, vertex.v));
        print("Render box", renderer.getRenderBoundingBox(clientCanvas));
        var saved = canvas.saveWithoutMetadata(world.server().registryAccess());
        var loaded = new CanvasBlockEntity(pos, canvas.getBlockState());
        loaded.loadWithComponents(saved, world.server().registryAccess());
        print("Saved, then loaded", saved, loaded.getPaintingId(), loaded.getFit());

        BufferedImage texture = new BufferedImage(32, 16, BufferedImage.TYPE_INT_ARGB);
        texture.getGraphics().fillRect(0, 0, 24, 16);
        Path pack = Path.of("target/example-pack");
        ImageIO.write(texture, "png", Files.createDirectories(pack.resolve("assets/minecraft/textures/painting")).resolve("pool.png").toFile());
        minecraft.getResourceManager().packs.add(pack);
        ResourceLocation pool = ResourceLocation.fromNamespaceAndPath("minecraft", "pool");
        byte[] colors = PaintingMapExport.colorsFor(pool, world.client().registryAccess().registryOrThrow(Registries.PAINTING_VARIANT).get(pool));
        print("Pool from 32x16 opaque in 24 columns: map bytes not background, of", IntStream.range(0, colors.length).filter(i -> colors[i] != 0).count(), colors.length);
    }
}
