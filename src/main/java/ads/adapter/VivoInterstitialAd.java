/*
 * Wraps a vendor interstitial or full-screen video ad behind the AdController interface, picking
 * the image or the video calls from the ad type given at construction. The constructor builds the
 * listeners and parameters once. Each load() then creates a fresh vendor ad object, and the vendor
 * callbacks drive the loaded and loading flags, the shared HTMonitor counter and cool-down, the
 * host callback and tracking. show() either displays a loaded ad or starts a load that shows
 * itself when ready, so a caller can use show() alone.
 */
package ads.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.ht.adsdk.core.config.HTMonitor;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAdListener;

import ads.host.AdController;

import ads.region.AdFormat;

import ads.listener.AdEventListener;

import ads.config.AdLog;

import ads.tracking.AdTracker;

public class VivoInterstitialAd implements AdController {

    private static final String logTag = "HT_AD_" + VivoInterstitialAd.class.getSimpleName();

    /**
     * False when the placement id is empty, in which case show and load return at once and isReady
     * reports false.
     */
    private boolean initialized;

    /**
     * Set by onAdReady and cleared once show() hands the ad to the vendor, so the next show()
     * starts a new load.
     */
    private boolean loaded;
    /**
     * Set when a request starts and cleared only in onAdShow or onAdFailed, so load() calls made
     * between the ready callback and the display are ignored.
     */
    private boolean loading;

    /**
     * Decides whether a successful load displays at once and whether a load failure reaches the
     * host callback.
     */
    private boolean showWhenReady;

    private UnifiedVivoInterstitialAd interstitialAd;

    private UnifiedVivoInterstitialAdListener adListener;
    private MediaListener mediaListener;
    private AdParams adParams;

    private Activity activity;
    private String placementId;
    private AdEventListener callback;
    private AdFormat.Type adType;

    public VivoInterstitialAd(AdFormat.Type type, Activity context, String placementId, AdEventListener callback) {
        this.adType = type;
        this.placementId = placementId;
        this.activity = context;
        this.callback = callback;
        initAdLoader();
    }

    @Override
    public void pause() {

    }

    @Override
    public void tr() {

    }

    @Override
    public void show() {
        AdLog.d(logTag, "showInterAd mLoaded=" + loaded);
        if (!initialized) return;
        // With nothing loaded, show() becomes a load that displays itself, because onAdReady sees
        // showWhenReady and calls back into show().
        if (!loaded) {
            load(true);
        } else {
            // INSERT uses the image interstitial call and any other type is treated as a
            // full-screen video, matching the branch in load().
            if (adType == AdFormat.Type.INSERT) {
                interstitialAd.showAd();
            } else {
                interstitialAd.showVideoAd(activity);
            }
            loaded = false;
        }
    }

    @Override
    public boolean isReady() {
        // Reports only that setup succeeded, not that an ad is loaded.
        if (!initialized) {
            return false;
        }
        return true;
    }

    @Override
    public void load(boolean showOnReady) {
        // Stored before the guard, so a show() made while a load is in flight still makes that
        // load display when it arrives.
        this.showWhenReady = showOnReady;

        if (!initialized || loading || loaded) return;
        loading = true;
        // A new vendor object is made for each request, while the listener and parameter objects
        // built in initAdLoader are reused.
        interstitialAd = new UnifiedVivoInterstitialAd(activity, adParams, adListener);
        interstitialAd.setMediaListener(mediaListener);
        if (adType == AdFormat.Type.INSERT) {
            interstitialAd.loadAd();
        } else {
            interstitialAd.loadVideoAd();
        }
    }

    private void initAdLoader() {
        if (TextUtils.isEmpty(placementId)) {
            initialized = false;
            return;
        }

        AdLog.d(logTag, "initAdLoader");

        adListener = new UnifiedVivoInterstitialAdListener() {
            @Override
            public void onAdReady() {
                AdLog.d(logTag, "interstitialAd load success.");
                loaded = true;
                if (showWhenReady) {
                    show();
                }
            }

            @Override
            public void onAdFailed(VivoAdError error) {
                loaded = false;
                loading = false;
                AdLog.d(logTag, "interstitialAd onAdFailed code:" + error.getCode() + " message:" + error.getMsg());
                // Only a caller waiting to show hears about the failure; a preload failure is only
                // logged and tracked.
                if (showWhenReady) {
                    callback.onAdLoadFailed();
                }
                if (adType == AdFormat.Type.INSERT) {
                    AdTracker.getInstance().trackUmengFailure(activity, "INSERT", "LoadFailed code=" + error.getCode() + ", msg=" + error.getMsg());
                } else {
                    AdTracker.getInstance().trackUmengFailure(activity, "FULL_VIDEO", "LoadFailed code=" + error.getCode() + ", msg=" + error.getMsg());
                }
            }

            @Override
            public void onAdShow() {
                loading = false;
                AdLog.d(logTag, "interstitialAd onAdShown");
                // Counts this ad as on screen, and releaseAd undoes the count when it drops the ad
                // object.
                HTMonitor.activeCount.getAndIncrement();
                HTMonitor.updateSceneCoolDown(true);
                callback.onAdShown();
                AdTracker.getInstance().trackAdShow(activity, adType, placementId, null);
            }

            @Override
            public void onAdClick() {
                AdLog.d(logTag, "interstitialAd onAdClicked");
                callback.onAdClicked();
                AdTracker.getInstance().trackAdClick(activity, adType, placementId, null);
                // Dropping the ad on click also stamps lastAdTime and ends the scene cool-down at
                // click time.
                releaseAd();
            }

            @Override
            public void onAdClose() {
                AdLog.d(logTag, "interstitialAd onAdClosed");
                releaseAd();
                callback.onAdClosed();
            }
        };

        mediaListener = new MediaListener() {
            @Override
            public void onVideoStart() {
                Log.d(logTag, "onVideoStart");
            }

            @Override
            public void onVideoPlay() {
                Log.d(logTag, "onVideoPlay");
            }

            @Override
            public void onVideoPause() {
                Log.d(logTag, "onVideoPause");
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                Log.d(logTag, "onVideoError: " + vivoAdError.toString());
                // A playback error releases the ad the way a close does, but the host callback is
                // not called.
                releaseAd();
            }

            @Override
            public void onVideoCompletion() {
                Log.d(logTag, "onVideoCompletion");
            }

            @Override
            public void onVideoCached() {
                Log.d(logTag, "onVideoCached");
            }
        };

        adParams = new AdParams.Builder(placementId).build();
        initialized = true;
    }

    public void releaseAd() {
        // The counter moves only while an ad object is held, so a click and then a close count
        // one release.
        if (interstitialAd != null) {
            interstitialAd = null;
            HTMonitor.activeCount.getAndDecrement();
        }
        // The last-ad time and cool-down are updated on every call, even when no ad object was
        // held.
        HTMonitor.lastAdTime = System.currentTimeMillis();
        HTMonitor.updateSceneCoolDown(false);
    }

    @Override
    public void destroy() {
        activity = null;

        if (!initialized) return;

        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }
}
