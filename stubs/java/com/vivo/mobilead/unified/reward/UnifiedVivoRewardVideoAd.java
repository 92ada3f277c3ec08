/*
 * Stand-in for the vivo ad SDK's unified reward video, which no registry serves. A load answers on
 * the main looper: onAdReady, or onAdFailed while a run has set loadError. Showing a ready ad calls
 * onAdShow and onVideoStart; a run acts on the ad on screen with click, complete (the video ends
 * and the reward is verified), close and fail (a video error).
 */
package com.vivo.mobilead.unified.reward;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;

public class UnifiedVivoRewardVideoAd {
    /** The code that loads answer with as a failure; 0 lets them load. Set by a run. */
    public static int loadError;

    private static UnifiedVivoRewardVideoAd showing;

    private final UnifiedVivoRewardVideoAdListener listener;
    private MediaListener mediaListener;
    private boolean ready;

    /**
     * Activity and params are ignored in this stub, unlike the vivo SDK, which requests the ad for
     * the position id in the params.
     */
    public UnifiedVivoRewardVideoAd(Activity activity, AdParams params, UnifiedVivoRewardVideoAdListener listener) {
        this.listener = listener;
    }

    /** The ad on screen, or null. */
    public static UnifiedVivoRewardVideoAd showing() {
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

    /**
     * The activity is ignored and nothing is drawn; only the callbacks run, unlike the vivo SDK,
     * which plays the video on screen.
     */
    public void showAd(Activity activity) {
        if (!ready) return;
        ready = false;
        showing = this;
        listener.onAdShow();
        mediaListener.onVideoStart();
    }

    public void destroy() {
        ready = false;
        if (showing == this) {
            showing = null;
        }
    }

    public void click() {
        listener.onAdClick();
    }

    public void complete() {
        mediaListener.onVideoCompletion();
        listener.onRewardVerify();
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
