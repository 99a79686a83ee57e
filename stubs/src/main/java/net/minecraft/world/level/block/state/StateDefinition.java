// Stand-in for Minecraft's StateDefinition.
package net.minecraft.world.level.block.state;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Direction;
import net.minecraft.world.level.block.state.properties.DirectionProperty;

public record StateDefinition<O, S>(S any) {
    public static final class Builder<O, S> {
        private final Map<DirectionProperty, Direction> defaults = new LinkedHashMap<>();

        public Builder<O, S> add(DirectionProperty... properties) {
            for (DirectionProperty property : properties) {
                // Repeated properties overwrite silently; Minecraft's builder throws on
                // duplicates.
                defaults.put(property, property.values().get(0));
            }
            return this;
        }

        public Map<DirectionProperty, Direction> defaults() { return defaults; }
    }
}
