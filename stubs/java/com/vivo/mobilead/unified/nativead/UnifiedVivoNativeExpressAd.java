/*
 * Stand-in for the vivo ad SDK's unified native express ad, which no registry serves. A load
 * answers on the main looper: onAdReady with a VivoNativeExpressView, or onAdFailed while a run
 * has set loadError. The view calls onAdShow when it goes on screen and onAdClick when tapped; a
 * run acts on the ad on screen with click, close and fail (a video error).
 */
package com.vivo.mobilead.unified.nativead;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoNativeExpressAd {
    /** The code that loads answer with as a failure; 0 lets them load. Set by a run. */
    public static int loadError;

    static UnifiedVivoNativeExpressAd showing;

    private final Activity activity;
    final UnifiedVivoNativeExpressAdListener listener;
    private VivoNativeExpressView view;

    /**
     * The params are ignored in this stub, unlike the vivo SDK, which requests the ad for the
     * position id in them.
     */
    public UnifiedVivoNativeExpressAd(Activity activity, AdParams params, UnifiedVivoNativeExpressAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** The ad whose view is on screen, or null. */
    public static UnifiedVivoNativeExpressAd showing() {
        return showing;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadError != 0) {
                listener.onAdFailed(new VivoAdError(loadError, "no ad"));
                return;
            }
            view = new VivoNativeExpressView(activity, this);
            listener.onAdReady(view);
        });
    }

    public void click() {
        listener.onAdClick(view);
    }

    public void close() {
        listener.onAdClose(view);
    }

    public void fail(int code, String msg) {
        view.mediaListener.onVideoError(new VivoAdError(code, msg));
    }
}
