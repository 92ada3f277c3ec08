/*
 * A singleton that reports ad lifecycle events to the backend and custom events to the Umeng
 * analytics agent. Click, show and show-end calls all go through reportAdEvent, which names the
 * event as the placement type plus the event name and passes it to postTrackEvent. postTrackEvent
 * builds a parameter map from HTConfig, HTMonitor counters and optional revenue data, then posts
 * it asynchronously to /track/event. setApplication must run before fetchOaid, which uses the
 * stored application to request the OAID, save it and then load remote config.
 */
package ads.tracking;

import android.app.Activity;
import android.app.Application;

import com.ht.adsdk.core.api.HTApiCallback;
import com.ht.adsdk.core.api.HTApiClient;
import com.ht.adsdk.core.config.HTConfig;
import com.ht.adsdk.core.config.HTMonitor;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

import ads.config.AdLog;
import ads.config.DebugSwitch;
import ads.config.JsonHelper;
import ads.config.PrefsUtil;
import ads.host.ReadyCallback;
import ads.region.AdFormat;
import ads.revenue.AdRevenueInfo;

import org.json.JSONObject;

public class AdTracker {
    public static final String TAG = "HT_AD_" + AdTracker.class.getSimpleName();
    public static final AdTracker INSTANCE = new AdTracker();
    /**
     * Set through setApplication; fetchOaid and onOaidReceived both dereference it.
     */
    public Application application;

    public static AdTracker getInstance() {
        return INSTANCE;
    }

    public void trackAdClick(Activity activity, AdFormat.Type placementType, String adId, AdRevenueInfo revenueInfo) {
        reportAdEvent(activity, placementType, AdFormat.Event.EVENT_AD_CLICK, adId, revenueInfo, null);
    }

    public void trackAdShow(Activity activity, AdFormat.Type placementType, String adId, AdRevenueInfo revenueInfo) {
        trackAdShowWithCallback(activity, placementType, adId, revenueInfo, null);
    }

    public void trackAdShowEnd(Activity activity, AdFormat.Type placementType, String adId, AdFormat.Result result, AdRevenueInfo revenueInfo) {
        // A failed display produces no show-end event, and any other result is reported.
        if (!result.equals(AdFormat.Result.fail)) {
            reportAdEvent(activity, placementType, AdFormat.Event.EVENT_AD_SHOW_END, adId, revenueInfo, null);
        }
    }

    /**
     * When callback is non-null, it receives the extraParam value from the server response.
     */
    public void trackAdShowWithCallback(Activity activity, AdFormat.Type placementType, String adId, AdRevenueInfo revenueInfo, ExtraCallback callback) {
        reportAdEvent(activity, placementType, AdFormat.Event.EVENT_AD_SHOW, adId, revenueInfo, callback);
    }

    public void trackUmengEvent(Activity activity, String eventName) {
        MobclickAgent.onEvent(activity.getApplicationContext(), eventName);
    }

    /**
     * The event key carries the placement type, so "BANNER" yields "um_ad_failed_BANNER".
     */
    public void trackUmengFailure(Activity activity, String placementType, String detail) {
        String eventKey = "um_ad_failed_" + placementType;
        AdLog.d(TAG, eventKey);
        MobclickAgent.onEvent(activity.getApplicationContext(), eventKey, detail);
    }

    public void fetchOaid(ReadyCallback callback) {
        // The OAID arrives asynchronously, and callback.onReady runs as soon as the request is
        // issued, without waiting for it.
        UMConfigure.getOaid(application.getApplicationContext(), oaid -> onOaidReceived(oaid));
        callback.onReady();
    }

    private void onOaidReceived(String oaid) {
        // The OAID is stored both in HTConfig and in preferences under KEY_OAID before remote
        // config loading starts.
        HTConfig.oaid = oaid;
        PrefsUtil.putString(application.getApplicationContext(), "KEY_OAID", oaid);
        AdLog.d(TAG, "oaid: " + oaid);
        HTConfig.loadConfig(application.getApplicationContext(), () -> onConfigReady());
    }

    public static void onConfigReady() {
    }

    public void trackNetworkLost(Activity activity) {
        MobclickAgent.onEvent(activity.getApplicationContext(), "um_network_lost");
    }

    public void onActivityPaused(Activity activity) {
    }

    public void setApplication(Application app) {
        this.application = app;
    }

    public final void reportAdEvent(Activity activity, AdFormat.Type type, AdFormat.Event event, String adId, AdRevenueInfo revenueInfo, ExtraCallback callback) {
        // The name is the type name, an underscore and the event name, and the bare event name is
        // also passed on as action.
        String eventName = type.name() + "_" + event.getEventName();
        postTrackEvent(type, eventName, event.getEventName(), adId, revenueInfo, callback);
    }

    public final void postTrackEvent(AdFormat.Type placementType, String eventName, String action, String adId, AdRevenueInfo revenueInfo, ExtraCallback callback) {
        // When DebugSwitch reports disabled, nothing is sent and the callback is never invoked.
        if (!DebugSwitch.isEnabled()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("reviewing", HTConfig.isReview());
        params.put("event", eventName);
        params.put("placementType", placementType.name());
        if (action != null) {
            params.put("action", action);
        }
        if (adId != null) {
            params.put("placementId", adId);
        }
        if (revenueInfo != null) {
            params.put("ecpm", revenueInfo.getEcpm());
            params.put("revenue", revenueInfo.getRevenue());
            params.put("currency", revenueInfo.getCurrency());
            params.put("ecpmPrecision", revenueInfo.getEcpmPrecision());
        }
        long currentTime = System.currentTimeMillis();
        // duration is the whole seconds since the previous show. lastShowTime only advances here
        // and only when it is already positive, so while it is 0 no duration is sent. Shows 95 500
        // ms apart give a duration of 95.
        if (action != null && action.equals(AdFormat.Event.EVENT_AD_SHOW.getEventName()) && HTMonitor.lastShowTime > 0) {
            params.put("duration", (currentTime - HTMonitor.lastShowTime) / 1000);
            HTMonitor.lastShowTime = currentTime;
        }
        // Omitted until onlineStartTime is set, so a zero value never produces a
        // seconds-since-epoch figure.
        if (HTMonitor.onlineStartTime > 0) {
            params.put("online", (currentTime - HTMonitor.onlineStartTime) / 1000);
        }
        // trCd and online are both whole seconds, because the millisecond difference uses integer
        // division by 1000.
        params.put("trCd", (currentTime - HTMonitor.trCdStartTime) / 1000);
        params.put("trTotalCnt", HTMonitor.trTotal);
        params.put("trPlacementCnt", HTMonitor.getTrCount(placementType.name()));
        HTApiClient.getInstance().asyncPost("/track/event", params, new HTApiCallback() {
            @Override
            public void onFail(String response) {
                // On failure the callback gets "0", which is the same default used when a response
                // lacks extraParam.
                if (callback != null) {
                    callback.onExtraParam("0");
                }
            }

            @Override
            public void onSuccess(String response) {
                if (callback != null) {
                    JSONObject json = JsonHelper.parse(response);
                    callback.onExtraParam(json.optString("extraParam", "0"));
                }
            }
        });
    }

    public interface ExtraCallback {
        void onExtraParam(String param);
    }
}
