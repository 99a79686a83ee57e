// Stand-in for Minecraft's CompoundTag, holding string values only.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CompoundTag {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void putString(String key, String value) { values.put(key, value); }

    public String getString(String key) { return values.getOrDefault(key, ""); }

    public boolean contains(String key) { return values.containsKey(key); }

    @Override
    public boolean equals(Object other) { return other instanceof CompoundTag tag && values.equals(tag.values); }

    @Override
    public int hashCode() { return values.hashCode(); }

    /**
     * Prints as {key=value}, not in the game's SNBT form {key:"value"}.
     */
    @Override
    public String toString() { return values.toString(); }
}
