package com.zentanor.block;

import java.util.Locale;

public enum CanvasWood {
    OAK, SPRUCE, BIRCH, JUNGLE, ACACIA, DARK_OAK,
    MANGROVE, CHERRY, BAMBOO, CRIMSON, WARPED;

    /**
     * Uses Locale.ROOT so the ids don't change with the default locale, e.g. DARK_OAK becomes
     * dark_oak.
     */
    private final String lower = name().toLowerCase(Locale.ROOT);

    /** Registry path of this wood's canvas block and its item. */
    public String blockId() {
        return lower + "_canvas";
    }

    /** Id of vanilla's planks of the same wood. */
    public String planksId() {
        return "minecraft:" + lower + "_planks";
    }
}
