/*
 * parseArray turns an attribute string into a JSONArray and returns the fallback instead of
 * throwing: "[1,2]" parses, while "{}" or "abc" gives the fallback, which may itself be null.
 */
package app.util;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * JSON helpers for attribute strings.
 */
public class JsonUtils {
    /** Gives the fallback for a null string or text that is not a JSON array. */
    public static JSONArray parseArray(String value, JSONArray fallback) {
        if (value == null) {
            return fallback;
        }
        try {
            return new JSONArray(value);
        } catch (JSONException e) {
            return fallback;
        }
    }
}
