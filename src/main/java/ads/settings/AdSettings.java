/*
 * A singleton holding the last remote JSON passed to update. Each getter reads it again on every
 * call, so new values apply as soon as a new config is set. Missing keys give the org.json
 * defaults: an empty string, false, 0, or -1 for the banner index.
 */
package ads.settings;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The "remote" part of the served config: the banner, the ad types the sender may request, and the
 * complex ad table by scene. Until a config arrives every getter answers from an empty object.
 */
public class AdSettings {
    private static final AdSettings INSTANCE = new AdSettings();
    private JSONObject json = new JSONObject();

    public static AdSettings getInstance() {
        return INSTANCE;
    }

    public void update(JSONObject remote) {
        // A null config resets to an empty object rather than keeping the previous one, so json is
        // never null.
        json = remote != null ? remote : new JSONObject();
    }

    /**
     * True when the code is listed in "enabledAdTypes".
     */
    public boolean isAdTypeEnabled(Integer code) {
        // A missing array ends the loop at once and returns false. optInt reads numeric strings
        // too, so an array of "2" and 3 matches both 2 and 3.
        JSONArray types = json.optJSONArray("enabledAdTypes");
        for (int i = 0; types != null && i < types.length(); i++) {
            if (types.optInt(i) == code) {
                return true;
            }
        }
        return false;
    }

    private JSONObject banner() {
        // A missing or non-object "banner" gives an empty object, so every banner getter falls
        // back to its default.
        JSONObject banner = json.optJSONObject("banner");
        return banner != null ? banner : new JSONObject();
    }

    public String getBannerId() {
        return banner().optString("id");
    }

    public boolean isBannerEnabled() {
        return banner().optBoolean("enabled");
    }

    public String getBannerAlign() {
        return banner().optString("align");
    }

    public Integer getBannerOffset() {
        // Autoboxed from optInt, so a missing offset gives 0, never null.
        return banner().optInt("offset");
    }

    public String getBannerVertical() {
        return banner().optString("vertical");
    }

    public BannerConfig getBannerConfig() {
        // Defaults to -1 when "index" is absent, which puts the banner on top.
        return new BannerConfig(banner().optInt("index", -1));
    }

    /**
     * Scene name to an object of trigger count to ad type code; null when the config has none.
     */
    public JSONObject getComplexAdConfig() {
        return json.optJSONObject("complexAd");
    }

    public static class BannerConfig {
        private final int index;

        public BannerConfig(int index) {
            this.index = index;
        }

        /**
         * Where the banner sits among the decor view's children; -1 puts it on top.
         */
        public int getIndex() {
            return index;
        }
    }
}
