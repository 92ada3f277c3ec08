/*
 * Stand-in for the vivo ad SDK's unified interstitial, which no registry serves. A load answers on
 * the main looper: onAdReady, or onAdFailed while a run has set loadError. Showing a ready ad calls
 * onAdShow (a video ad also onVideoStart); a run acts on the ad on screen with click, close,
 * complete and fail.
 */
package com.vivo.mobilead.unified.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoInterstitialAd {
    /** The code that loads answer with as a failure; 0 lets them load. Set by a run. */
    public static int loadError;

    private static UnifiedVivoInterstitialAd showing;

    private final UnifiedVivoInterstitialAdListener listener;
    private MediaListener mediaListener;
    private boolean ready;

    /**
     * Activity and params are ignored in this stub, so every load answers the same way, unlike the
     * vivo SDK, which requests the ad for the position id in the params.
     */
    public UnifiedVivoInterstitialAd(Activity activity, AdParams params, UnifiedVivoInterstitialAdListener listener) {
        this.listener = listener;
    }

    /** The ad on screen, or null. */
    public static UnifiedVivoInterstitialAd showing() {
        return showing;
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadError != 0) {
                listener.onAdFailed(new VivoAdError(loadError, "no ad"));
                return;
            }
            ready = true;
            listener.onAdReady();
        });
    }

    public void loadVideoAd() {
        loadAd();
    }

    /**
     * Only the callbacks run and nothing is drawn, unlike the vivo SDK, which puts the
     * interstitial on screen.
     */
    public void showAd() {
        if (!ready) return;
        ready = false;
        showing = this;
        listener.onAdShow();
    }

    public void showVideoAd(Activity activity) {
        if (!ready) return;
        showAd();
        mediaListener.onVideoStart();
    }

    public void click() {
        listener.onAdClick();
    }

    public void complete() {
        mediaListener.onVideoCompletion();
    }

    public void close() {
        showing = null;
        listener.onAdClose();
    }

    public void fail(int code, String msg) {
        showing = null;
        mediaListener.onVideoError(new VivoAdError(code, msg));
    }
}
