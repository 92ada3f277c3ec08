/*
 * Parses text into a JSONObject and never lets a JSONException escape.
 */
package ads.config;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonHelper {

    /**
     * Null, empty or malformed text gives an empty object.
     */
    public static JSONObject parse(String text) {
        // Null is answered before any parse is tried. Empty text, malformed text and valid JSON
        // that is not an object, such as [1], all end in the catch.
        if (text == null) {
            return new JSONObject();
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }
}
