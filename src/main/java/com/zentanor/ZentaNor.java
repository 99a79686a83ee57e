/*
 * Registers the mod's content on the mod event bus: a canvas block and block item for each
 * CanvasWood value, one block entity type shared by all those blocks, the canvas menu type, a
 * client-to-server painting selection payload, and the canvas items in the functional blocks
 * creative tab. The static block fills CANVASES and CANVAS_ITEMS while the class loads. The
 * constructor then attaches the registers to the bus, and the block entity supplier reads CANVASES
 * only when registration runs.
 */
package com.zentanor;

import com.zentanor.block.CanvasBlock;
import com.zentanor.block.CanvasWood;
import com.zentanor.block.entity.CanvasBlockEntity;
import com.zentanor.menu.CanvasMenu;
import com.zentanor.network.SelectPaintingPayload;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.extensions.IMenuTypeExtension;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

@Mod(ZentaNor.MOD_ID)
public final class ZentaNor {
    public static final String MOD_ID = "zentanor";

    private static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(MOD_ID);
    private static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(MOD_ID);
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITY_TYPES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, MOD_ID);
    private static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(Registries.MENU, MOD_ID);

    /**
     * EnumMap iterates in CanvasWood declaration order, so the block entity's valid blocks follow
     * OAK through WARPED.
     */
    public static final Map<CanvasWood, DeferredBlock<CanvasBlock>> CANVASES = new EnumMap<>(CanvasWood.class);

    private static final List<DeferredItem<BlockItem>> CANVAS_ITEMS = new ArrayList<>();

    static {
        for (CanvasWood wood : CanvasWood.values()) {
            // The block and its item share wood.blockId(), so OAK yields "oak_canvas" for both.
            DeferredBlock<CanvasBlock> block = BLOCKS.register(wood.blockId(), CanvasBlock::new);
            CANVASES.put(wood, block);
            CANVAS_ITEMS.add(ITEMS.registerSimpleBlockItem(wood.blockId(), block));
        }
    }

    /**
     * Every canvas block is a valid block for this one type. The block array is built inside the
     * supplier, so each DeferredBlock is resolved when the type is registered and not while the
     * class initialises.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<CanvasBlockEntity>> CANVAS_BLOCK_ENTITY =
            BLOCK_ENTITY_TYPES.register("canvas", () -> BlockEntityType.Builder
                    .of(CanvasBlockEntity::new, CANVASES.values().stream()
                            .map(DeferredHolder::get)
                            .toArray(Block[]::new))
                    .build(null));

    public static final DeferredHolder<MenuType<?>, MenuType<CanvasMenu>> CANVAS_MENU =
            MENUS.register("canvas", () -> IMenuTypeExtension.create(CanvasMenu::new));

    /**
     * None of the entries declared above are registered unless each DeferredRegister is attached
     * to the mod bus here.
     */
    public ZentaNor(IEventBus modEventBus) {
        BLOCKS.register(modEventBus);
        ITEMS.register(modEventBus);
        BLOCK_ENTITY_TYPES.register(modEventBus);
        MENUS.register(modEventBus);
        modEventBus.addListener(this::registerPayloads);
        modEventBus.addListener(this::addToCreativeTab);
    }

    private void registerPayloads(RegisterPayloadHandlersEvent event) {
        // Client and server must register the same version string here to exchange these payloads.
        PayloadRegistrar registrar = event.registrar("1");
        // The payload travels only from client to server, carrying the painting chosen in the
        // canvas screen to SelectPaintingPayload::handle.
        registrar.playToServer(SelectPaintingPayload.TYPE, SelectPaintingPayload.STREAM_CODEC, SelectPaintingPayload::handle);
    }

    private void addToCreativeTab(BuildCreativeModeTabContentsEvent event) {
        // Every other tab is left untouched.
        if (!CreativeModeTabs.FUNCTIONAL_BLOCKS.equals(event.getTabKey())) return;
        ItemStack anchor = new ItemStack(Items.ITEM_FRAME);
        // Each item is inserted immediately before the item frame, so after the loop the canvases
        // sit in list order, oak first, directly ahead of it.
        for (DeferredItem<BlockItem> item : CANVAS_ITEMS) {
            event.insertBefore(anchor, new ItemStack(item.get()), CreativeModeTab.TabVisibility.PARENT_AND_SEARCH_TABS);
        }
    }
}
