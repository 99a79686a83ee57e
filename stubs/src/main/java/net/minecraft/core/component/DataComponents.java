// Stand-in for Minecraft's DataComponents.
package net.minecraft.core.component;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.component.CustomData;

/**
 * Types here hold only a name and no codecs.
 */
public final class DataComponents {
    public static final DataComponentType<CustomData> ENTITY_DATA = new DataComponentType<>("entity_data");
    public static final DataComponentType<Component> ITEM_NAME = new DataComponentType<>("item_name");

    private DataComponents() {}
}
