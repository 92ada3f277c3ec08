/*
 * Central ad host for the activity. It does three jobs: it records session counters in HTMonitor,
 * it owns one adapter for each ad type, and it is the listener for all of them. Close events are
 * forwarded to the ad sender's onAdClosed and failures to its onAdFailed, while shown and clicked
 * events are only logged. showAd maps a numeric type code to the adapter call for that type.
 */
package com.ht.adsdk.ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.ht.adsdk.core.config.AdConfig;
import com.ht.adsdk.core.config.HTConfig;
import com.ht.adsdk.core.config.HTMonitor;

import ads.adapter.AdRequestDispatcher;
import ads.adapter.BannerAdController;
import ads.adapter.FloatButtonLayout;
import ads.adapter.FloatIconAd;
import ads.adapter.RewardVideoAd;
import ads.adapter.VivoInterstitialAd;
import ads.adapter.VivoNativeExpressAd;
import ads.config.AdLog;
import ads.config.PrefsUtil;
import ads.host.AdController;
import ads.host.AdHost;
import ads.host.AdRequestListener;
import ads.host.BannerAd;
import ads.host.ButtonHost;
import ads.host.DisplayHelper;
import ads.host.FloatHost;
import ads.host.NativeAdController;
import ads.listener.AdCallback;
import ads.listener.AdEventListener;
import ads.listener.AdListener;
import ads.listener.NativeAdEventListener;
import ads.region.AdFormat;
import ads.settings.AdSettings;

/**
 * The program's own AdHost: builds every adapter from the loaded config's placement ids, and shows
 * the ad type that message 27 names. Build it only after HTConfig.loadConfig has answered.
 */
public class AdManager implements AdHost, AdListener, AdCallback, AdEventListener, NativeAdEventListener {
    /**
     * Log tag. The "HT_AD_" prefix lets all SDK logs be filtered together.
     */
    public static final String TAG = "HT_AD_" + AdManager.class.getSimpleName();

    public Activity activity;
    public AdRequestListener adSender;
    public ButtonHost floatButtons;
    public BannerAd banner;
    public FloatHost floatIconAd;
    /**
     * Also returned by getDisplayHelper, so the host and this class share one reward video
     * instance.
     */
    public DisplayHelper rewardVideoAd;
    public AdController insertAd;
    public AdController fullVideoAd;
    public NativeAdController nativeExpressAd;

    /**
     * Counts this entry into the app, restores the persisted tr total, starts the online, show and
     * tr clocks that tracking reports, then builds the adapters.
     */
    public AdManager(Activity activity) {
        this.activity = activity;
        Context context = activity.getApplicationContext();
        // Adds one to the stored count of app entries: 0 on first launch becomes 1, and 4 becomes
        // 5.
        PrefsUtil.putLong(context, "KEY_ENTER_APP_TIMES", PrefsUtil.getLong(context, "KEY_ENTER_APP_TIMES", 0L) + 1);
        // The tr total carries over between launches. Before anything has been stored it starts at
        // 0.
        HTMonitor.trTotal = PrefsUtil.getLong(context, "KEY_TR_TOTAL", 0L);
        // All three clocks start from the same instant, the time this object is constructed.
        HTMonitor.onlineStartTime = HTMonitor.lastShowTime = HTMonitor.trCdStartTime = System.currentTimeMillis();
        HTMonitor.initSceneCoolDown();

        // Read once here. If the config load failed, every id is "" because AdConfig answers from
        // an empty object.
        AdConfig config = HTConfig.adConfig;
        adSender = new AdRequestDispatcher();
        floatButtons = new FloatButtonLayout(activity);
        // This object is passed as the listener to each adapter, which is why it implements every
        // listener interface.
        banner = new BannerAdController(activity, this);
        floatIconAd = new FloatIconAd(activity, config.getFloatIconAdId());
        rewardVideoAd = new RewardVideoAd(activity, config.getRewardVideoAdId(), this);
        // The insert and full video slots share one adapter class and differ only by type and
        // placement id.
        insertAd = new VivoInterstitialAd(AdFormat.Type.INSERT, activity, config.getInsertAdId(), this);
        fullVideoAd = new VivoInterstitialAd(AdFormat.Type.FULL_VIDEO, activity, config.getFullVideoAdId(), this);
        nativeExpressAd = new VivoNativeExpressAd(activity, config.getNativeExpressAdId(), this);
    }

    /**
     * Shows the ad of a type code (message 27). A reward video shown this way grants no reward.
     */
    public void showAd(int code) {
        // An unknown code gives null, which is logged and then ignored.
        AdFormat.Type type = AdFormat.Type.of(code);
        AdLog.d(TAG, "showAd " + type);
        if (type == null) {
            return;
        }
        switch (type) {
            case INSERT:
                insertAd.show();
                break;
            case FULL_VIDEO:
                fullVideoAd.show();
                break;
            case REWARD_VIDEO:
                // false is the flag that makes this showing grant no reward.
                rewardVideoAd.showVideo(false);
                break;
            case BANNER:
                // For banners, showing means loading, and the controller's loadAd is what puts the
                // banner up.
                banner.loadAd();
                break;
            case NATIVE_XXL:
                nativeExpressAd.show();
                break;
            case NATIVE_ZXR:
                floatIconAd.loadAd();
                break;
        }
    }

    @Override
    public Application getApplication() {
        return activity.getApplication();
    }

    @Override
    public BannerAd getBanner() {
        return banner;
    }

    /**
     * Requests the type through the ad sender, which sends message 27 when the type is enabled.
     */
    @Override
    public boolean isAdEnabled(Integer num) {
        // The request goes out before the check, so it is sent even for a type that then answers
        // false.
        adSender.requestAd(num);
        return AdSettings.getInstance().isAdTypeEnabled(num);
    }

    @Override
    public AdRequestListener getAdSender() {
        return adSender;
    }

    /**
     * True while no ad is on screen.
     */
    @Override
    public boolean canShowAd(Activity activity) {
        // The result is the negation of HTMonitor.clampCounters. The activity argument is not
        // used.
        return !HTMonitor.clampCounters();
    }

    /**
     * Loads the banner when enabled, hides it otherwise.
     */
    @Override
    public void setAdEnabled(boolean enabled) {
        if (enabled) {
            banner.loadAd();
        } else {
            banner.hide();
        }
    }

    @Override
    public DisplayHelper getDisplayHelper() {
        return rewardVideoAd;
    }

    @Override
    public void onAdClose() {
        AdLog.d(TAG, "banner closed");
        // Lets the sender know the slot is free after a banner closes, the same way the other
        // close callbacks do.
        adSender.onAdClosed();
    }

    @Override
    public void onShow() {
        AdLog.d(TAG, "reward video shown");
    }

    @Override
    public void onClose() {
        AdLog.d(TAG, "reward video closed");
        adSender.onAdClosed();
    }

    @Override
    public void onClick() {
        AdLog.d(TAG, "reward video clicked");
    }

    @Override
    public void onFailed() {
        AdLog.d(TAG, "reward video failed");
        // Failed and error both count as a failure for the sender.
        adSender.onAdFailed();
    }

    @Override
    public void onError() {
        AdLog.d(TAG, "reward video error");
        adSender.onAdFailed();
    }

    @Override
    public void onAdLoadFailed() {
        AdLog.d(TAG, "interstitial failed");
        adSender.onAdFailed();
    }

    @Override
    public void onAdShown() {
        // Only logged. The sender is told nothing until the ad closes or fails.
        AdLog.d(TAG, "ad shown");
    }

    @Override
    public void onAdClicked() {
        AdLog.d(TAG, "ad clicked");
    }

    @Override
    public void onAdClosed() {
        AdLog.d(TAG, "ad closed");
        adSender.onAdClosed();
    }
}
