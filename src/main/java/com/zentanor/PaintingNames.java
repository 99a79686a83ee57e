package com.zentanor;

import java.util.Arrays;
import java.util.Locale;
import java.util.stream.Collectors;

import net.minecraft.resources.ResourceLocation;

/** Readable names for painting variant ids. */
public final class PaintingNames {
    private PaintingNames() {
    }

    /**
     * The path as capitalised words, e.g. minecraft:burning_skull gives "Burning Skull". Empty
     * words from doubled underscores are dropped.
     */
    public static String prettify(ResourceLocation id) {
        return Arrays.stream(id.getPath().split("_"))
                .filter(word -> !word.isEmpty())
                .map(word -> word.substring(0, 1).toUpperCase(Locale.ROOT) + word.substring(1))
                .collect(Collectors.joining(" "));
    }
}
