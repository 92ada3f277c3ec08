/*
 * Converts attribute text to int, float or boolean values for callers that must never see a parse
 * exception.
 */
package app.util;

/**
 * Parses attribute strings, giving the fallback for a missing or unparseable value.
 */
public class ValueParser {
    public static int parseInt(String value, int fallback) {
        try {
            // Trimming lets " 12 " parse as 12. A null value throws NullPointerException from
            // trim, which the catch turns into the fallback.
            return Integer.parseInt(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static float parseFloat(String value, float fallback) {
        try {
            // Trimming and null are handled as in parseInt. Forms that Float.parseFloat accepts,
            // such as "1.5" or "1e3", are read.
            return Float.parseFloat(value.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** Only "true" and "false" (any case) are read; anything else gives the fallback. */
    public static boolean parseBoolean(String value, boolean fallback) {
        // equalsIgnoreCase is false for a null value, so null falls through to the fallback.
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        return fallback;
    }
}
