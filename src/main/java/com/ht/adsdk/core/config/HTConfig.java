/*
 * Holds static SDK state and loads the served config. loadConfig posts the current channel, region
 * and OAID, and a successful answer is handed to apply. apply sets the flags and pushes the
 * "remote" and "adConfig" sections into their shared objects. Callers must wait for the
 * ReadyCallback before reading the config.
 */
package com.ht.adsdk.core.config;

import android.content.Context;

import com.ht.adsdk.core.api.HTApiCallback;
import com.ht.adsdk.core.api.HTApiClient;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

import ads.config.AdLog;
import ads.config.AdSwitch;
import ads.config.DebugSwitch;
import ads.config.JsonHelper;
import ads.host.ReadyCallback;
import ads.region.ServerRegion;
import ads.settings.AdSettings;

/**
 * The SDK's settings: the region and channel that pick the HT server, the OAID, and the config
 * that server serves. remote and adConfig are filled in place by loadConfig.
 */
public class HTConfig {
    public static final String TAG = "HT_AD_" + HTConfig.class.getSimpleName();

    /**
     * Region and channel default to these values and, together, choose the API host in
     * HTApiClient.
     */
    public static int regionId = ServerRegion.HT.getRegionId();
    public static String channel = "vivo";
    /**
     * Stays null until something sets it. While null it is left out of the request.
     */
    public static String oaid;
    public static boolean sceneLogEnabled;
    /**
     * These references point at shared singletons that are updated in place, so readers keep valid
     * references across reloads.
     */
    public static AdSettings remote = AdSettings.getInstance();
    public static AdConfig adConfig = AdConfig.INSTANCE;

    /**
     * Written only by apply. Before any successful load it is false.
     */
    private static boolean review;

    /**
     * True while the app is under store review (the config's "review").
     */
    public static boolean isReview() {
        return review;
    }

    /**
     * Posts the channel, region and OAID to /config and applies the answer. A failed request keeps
     * the config held so far; the callback runs on the main thread either way.
     */
    public static void loadConfig(Context context, ReadyCallback callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("channel", channel);
        params.put("regionId", regionId);
        if (oaid != null) {
            params.put("oaid", oaid);
        }
        HTApiClient.getInstance().asyncPost("/config", params, new HTApiCallback() {
            @Override
            public void onSuccess(String body) {
                // The config is applied before onReady runs, so the callback always sees the new
                // values.
                apply(JsonHelper.parse(body));
                callback.onReady();
            }

            @Override
            public void onFail(String error) {
                AdLog.d(TAG, "loadConfig fail: " + error);
                // The ready callback runs on failure too, so startup continues with whatever
                // config was held before.
                callback.onReady();
            }
        });
    }

    private static void apply(JSONObject json) {
        // Keys missing from the answer read as false.
        review = json.optBoolean("review");
        sceneLogEnabled = json.optBoolean("sceneLog");
        AdSwitch.enabled = json.optBoolean("adSwitch");
        DebugSwitch.enabled = json.optBoolean("debugSwitch");
        remote.update(json.optJSONObject("remote"));
        // A missing "adConfig" arrives here as null, which AdConfig.update treats as empty.
        adConfig.update(json.optJSONObject("adConfig"));
        AdLog.d(TAG, "config loaded: " + json);
    }
}
