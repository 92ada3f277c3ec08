/*
 * Wraps the served "adConfig" JSON and answers typed reads from it, using org.json defaults ("" ,
 * 0 or false) for absent keys. update swaps the whole object and copies the "button" placement
 * into static fields. Static accessors read the shared INSTANCE, so they always reflect the latest
 * update.
 */
package com.ht.adsdk.core.config;

import org.json.JSONObject;

/**
 * The "adConfig" part of the served config: placement ids, the insert, full video and reward rules,
 * the trigger mode, the native express placement, the float icon ("float") and the float buttons
 * ("button"). Until a config arrives every getter answers from an empty object.
 */
public class AdConfig {
    /**
     * The shared instance that HTConfig updates and that the static accessors read.
     */
    public static final AdConfig INSTANCE = new AdConfig();

    /**
     * Copied out of "button" on each update. A missing section resets them to 0 and "".
     */
    public static float baseOffset;
    public static String verticalAlign;
    public static String horizontalAlign;

    private JSONObject json = new JSONObject();

    public void update(JSONObject config) {
        // null is replaced by an empty object, so no getter has to check for null.
        json = config != null ? config : new JSONObject();
        JSONObject button = section("button");
        baseOffset = (float) button.optDouble("baseOffset", 0);
        verticalAlign = button.optString("verticalAlign");
        horizontalAlign = button.optString("horizontalAlign");
    }

    /**
     * Answers a fresh empty object for a missing section, so chained reads fall back to their
     * defaults.
     */
    private JSONObject section(String name) {
        JSONObject section = json.optJSONObject(name);
        return section != null ? section : new JSONObject();
    }

    /**
     * Static, unlike the other getters, and always read from INSTANCE.
     */
    public static boolean isRewardRequired() {
        return INSTANCE.json.optBoolean("rewardRequired");
    }

    public String getInsertAdId() {
        // The id getters return "" when the key is missing.
        return json.optString("insertAdId");
    }

    public String getFullVideoAdId() {
        return json.optString("fullVideoAdId");
    }

    public String getRewardVideoAdId() {
        return json.optString("rewardVideoAdId");
    }

    public String getFloatIconAdId() {
        return json.optString("floatIconAdId");
    }

    public String getNativeExpressAdId() {
        return json.optString("nativeExpressAdId");
    }

    public String getNativeExpressPosition() {
        return json.optString("nativeExpressPosition");
    }

    public int getNativeExpressOffset() {
        return json.optInt("nativeExpressOffset");
    }

    /**
     * 1 is portrait, anything else landscape.
     */
    public Integer getScreenOrientation() {
        // optInt gives 0 when the key is missing, and the value is then boxed, so this never
        // returns null.
        return json.optInt("screenOrientation");
    }

    public int getInsertAdType() {
        return json.optInt("insertAdType");
    }

    public int getInsertComplexAdType() {
        return json.optInt("insertComplexAdType");
    }

    public int getInsertComplexInterval() {
        return json.optInt("insertComplexInterval");
    }

    public int getInsertCoolDownSecond() {
        return json.optInt("insertCoolDownSecond");
    }

    public boolean isFirstInsertReward() {
        return json.optBoolean("firstInsertReward");
    }

    public int getFullVideoAdType() {
        return json.optInt("fullVideoAdType");
    }

    public boolean isFirstFullVideoReward() {
        return json.optBoolean("firstFullVideoReward");
    }

    public int getRewardSkipTimes() {
        return json.optInt("rewardSkipTimes");
    }

    public int getSceneCoolDownSecond() {
        return json.optInt("sceneCoolDownSecond");
    }

    /**
     * 1, 2 or 3 (see HTMonitor.shouldTriggerAd); 0 when unset, which never triggers.
     */
    public Integer getTriggerMode() {
        // Boxed from optInt, so the result is 0, never null, when the key is absent.
        return json.optInt("triggerMode");
    }

    public int getTriggerIntervalSecond() {
        return json.optInt("triggerIntervalSecond");
    }

    /**
     * The float icon's placement: enabled, horizontal and vertical alignment, size in dp.
     */
    public static class FloatConfig {
        /**
         * Each call looks up "float" again, so these values follow the latest update.
         */
        public static boolean isEnabled() {
            return INSTANCE.section("float").optBoolean("enabled");
        }

        public static String getHorizontal() {
            return INSTANCE.section("float").optString("horizontal");
        }

        public static String getVertical() {
            return INSTANCE.section("float").optString("vertical");
        }

        public static Integer getSize() {
            // Boxed from optInt, so a missing size gives 0.
            return INSTANCE.section("float").optInt("size");
        }
    }
}
