// Stand-in for Minecraft's Player; peer is the other side's player.
package net.minecraft.world.entity.player;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.core.Direction;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player {
    private final Level level;
    private final Inventory inventory = new Inventory();
    public ItemStack offhand = ItemStack.EMPTY;
    private int containerCounter;
    public @Nullable AbstractContainerMenu containerMenu;
    public @Nullable Player peer;
    public @Nullable Component actionBar;
    public boolean sneaking;
    public Direction direction = Direction.NORTH;
    public double x, y, z;

    public Player(Level level) { this.level = level; }

    public Level level() { return level; }

    public boolean isSecondaryUseActive() { return sneaking; }

    public Inventory getInventory() { return inventory; }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getItem(inventory.selected) : offhand;
    }

    public void displayClientMessage(Component message, boolean onActionBar) {
        // Chat messages, with onActionBar false, are dropped here; the game shows them in chat.
        if (onActionBar) {
            actionBar = message;
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void openMenu(MenuProvider provider, Consumer<RegistryFriendlyByteBuf> extraData) {
        containerMenu = provider.createMenu(++containerCounter, inventory, this);
        if (peer == null) {
            return;
        }
        // The peer's menu and screen are built at once from the extra data, in place of the
        // open-screen packet the server would send.
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf();
        extraData.accept(buf);
        peer.containerMenu = containerMenu.getType().create(containerMenu.containerId, peer.inventory, buf);
        Minecraft minecraft = Minecraft.getInstance();
        minecraft.setScreen(((Minecraft.ScreenConstructor) minecraft.screens.get(containerMenu.getType()))
                .create(peer.containerMenu, peer.inventory, provider.getDisplayName()));
    }

    public void closeContainer() {
        AbstractContainerMenu menu = containerMenu;
        if (menu == null) {
            return;
        }
        containerMenu = null;
        menu.removed(this);
        if (level.isClientSide) {
            Minecraft.getInstance().setScreen(null);
        }
        if (peer != null) {
            peer.closeContainer();
        }
    }
}
