/*
 * Stand-in for the vivo ad SDK's unified banner, which no registry serves. A load answers on the
 * main looper: onAdReady with the banner view, or onAdFailed while a run has set loadError. The
 * view calls onAdShow when it goes on screen and onAdClick when tapped; a run acts on the banner on
 * screen with click and close. A destroyed banner answers nothing.
 */
package com.vivo.mobilead.unified.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoBannerAd {
    /** The code that loads answer with as a failure; 0 lets them load. Set by a run. */
    public static int loadError;

    private static UnifiedVivoBannerAd showing;

    private final Activity activity;
    private final UnifiedVivoBannerAdListener listener;
    private boolean destroyed;

    public UnifiedVivoBannerAd(Activity activity, AdParams params, UnifiedVivoBannerAdListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /** The banner on screen, or null. */
    public static UnifiedVivoBannerAd showing() {
        return showing;
    }

    public void loadAd() {
        // vivo's banner fetches its ad over the network before calling back; here the answer waits
        // only for the main looper's next turn.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) return;
            if (loadError != 0) {
                listener.onAdFailed(new VivoAdError(loadError, "no ad"));
                return;
            }
            TextView view = new TextView(activity);
            view.setText("vivo banner ad");
            view.setOnClickListener(v -> click());
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    showing = UnifiedVivoBannerAd.this;
                    listener.onAdShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    if (showing == UnifiedVivoBannerAd.this) showing = null;
                }
            });
            listener.onAdReady(view);
        });
    }

    public void destroy() {
        destroyed = true;
    }

    public void click() {
        if (!destroyed) listener.onAdClick();
    }

    public void close() {
        if (!destroyed) listener.onAdClose();
    }
}
