// Stand-in for Minecraft's RegistryAccess: a level's data-driven registries.
package net.minecraft.core;

import java.util.Map;

import net.minecraft.resources.ResourceKey;

/**
 * A record over a plain map, while the game's RegistryAccess is an interface.
 */
public record RegistryAccess(Map<ResourceKey<?>, Registry<?>> registries) implements HolderLookup.Provider {
    @SuppressWarnings("unchecked")
    public <T> Registry<T> registryOrThrow(ResourceKey<? extends Registry<T>> key) {
        Registry<?> registry = registries.get(key);
        if (registry == null) {
            throw new IllegalStateException("Missing registry: " + key.location());
        }
        return (Registry<T>) registry;
    }

    public <T> Registry<T> lookupOrThrow(ResourceKey<? extends Registry<T>> key) { return registryOrThrow(key); }
}
