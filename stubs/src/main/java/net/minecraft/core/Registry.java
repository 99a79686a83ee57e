// Stand-in for Minecraft's Registry.
package net.minecraft.core;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class Registry<T> {
    private static final Map<ResourceKey<?>, Registry<?>> BUILT_IN = new HashMap<>();
    private final Map<ResourceLocation, T> byId = new LinkedHashMap<>();
    private final Map<T, ResourceLocation> byValue = new IdentityHashMap<>();

    /**
     * A duplicate id silently replaces the earlier entry here, whereas Minecraft's registries
     * reject duplicates and refuse registration once frozen.
     */
    public <V extends T> V register(ResourceLocation id, V value) {
        byId.put(id, value);
        byValue.put(value, id);
        return value;
    }

    public Set<ResourceLocation> keySet() { return byId.keySet(); }

    public @Nullable T get(ResourceLocation id) { return byId.get(id); }

    public Optional<T> get(ResourceKey<T> key) { return Optional.ofNullable(byId.get(key.location())); }

    public @Nullable ResourceLocation getKey(T value) { return byValue.get(value); }

    @SuppressWarnings("unchecked")
    public static <T> Registry<T> builtIn(ResourceKey<? extends Registry<T>> key) {
        return (Registry<T>) BUILT_IN.computeIfAbsent(key, k -> new Registry<>());
    }
}
