/*
 * Groups the horizontal and vertical placement names. A config string matches a position only when
 * it equals one of the constant names.
 */
package com.ht.adsdk.core.config;

/**
 * Position names used by the remote and ad config (banner align/vertical, native express
 * position, float icon and button alignment). Config values are compared with these names.
 */
public final class Alignment {
    public enum Horizontal {
        /**
         * CENTER appears in both enums, so the enum type tells which axis is meant.
         */
        LEFT, CENTER, RIGHT
    }

    public enum Vertical {
        TOP, CENTER, BOTTOM
    }
}
