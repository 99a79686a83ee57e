package com.zentanor.block.entity;

import java.util.Locale;

/** How a painting is scaled into the canvas area. */
public enum CanvasFit {
    /** The whole painting stays visible, with a small margin all round. */
    CONTAIN(0.04F) {
        @Override
        public float selectScale(float widthScale, float heightScale) {
            // The smaller ratio keeps the whole painting inside, e.g. ratios 2.0 and 1.5 give 1.5.
            return Math.min(widthScale, heightScale);
        }
    },

    /** The painting fills the area, overflow cut off, nothing distorted - no margin. */
    COVER(0.0F) {
        @Override
        public float selectScale(float widthScale, float heightScale) {
            // The larger ratio fills both sides. The other axis overflows and is clipped by the
            // caller.
            return Math.max(widthScale, heightScale);
        }
    };

    private final float margin;

    CanvasFit(float margin) {
        this.margin = margin;
    }

    public float margin() {
        return margin;
    }

    public abstract float selectScale(float widthScale, float heightScale);

    public CanvasFit next() {
        CanvasFit[] values = values();
        // Cycles in declaration order: CONTAIN, COVER, then back to CONTAIN.
        return values[(ordinal() + 1) % values.length];
    }

    public String translationKey() {
        return "zentanor.fit." + name().toLowerCase(Locale.ROOT);
    }

    public static CanvasFit byName(String name) {
        for (CanvasFit fit : values()) {
            if (fit.name().equals(name)) {
                return fit;
            }
        }
        return CONTAIN;
    }
}
