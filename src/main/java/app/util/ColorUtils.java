/*
 * Both methods pass the value through Color.parseColor after trimming, so " #FF0000 " still
 * parses.
 */
package app.util;

import android.graphics.Color;

/**
 * Parses color strings such as "#RRGGBB", "#AARRGGBB" or "red".
 */
public class ColorUtils {
    /** An unparseable or missing value gives 0 (transparent). */
    public static int parseColor(String value) {
        return parseColorOrDefault(value, Color.TRANSPARENT);
    }

    public static int parseColorOrDefault(String value, int fallback) {
        try {
            return Color.parseColor(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }
}
