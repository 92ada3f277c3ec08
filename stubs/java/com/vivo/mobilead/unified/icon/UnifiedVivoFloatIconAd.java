/*
 * Stand-in for the vivo ad SDK's unified float icon, which no registry serves. A load answers on
 * the main looper: onAdReady, or onAdFailed while a run has set loadError. Showing a ready ad puts
 * a 60 dp icon over the activity, centred on x, y and kept inside the screen, and calls onAdShow;
 * a tap on the icon or a run's click calls onAdClick, a run's close takes the icon away and calls
 * onAdClose.
 */
package com.vivo.mobilead.unified.icon;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

public class UnifiedVivoFloatIconAd {
    /** The code that loads answer with as a failure; 0 lets them load. Set by a run. */
    public static int loadError;

    private static UnifiedVivoFloatIconAd showing;

    private final UnifiedVivoFloatIconAdListener listener;
    private boolean ready;
    private View icon;

    public UnifiedVivoFloatIconAd(Activity activity, AdParams params, UnifiedVivoFloatIconAdListener listener) {
        this.listener = listener;
    }

    /** The ad on screen, or null. */
    public static UnifiedVivoFloatIconAd showing() {
        return showing;
    }

    public void loadAd() {
        // vivo's float icon fetches its ad over the network before calling back; here the answer
        // waits only for the main looper's next turn.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (loadError != 0) {
                listener.onAdFailed(new VivoAdError(loadError, "no ad"));
                return;
            }
            ready = true;
            listener.onAdReady();
        });
    }

    public void showAd(Activity activity, int x, int y) {
        if (!ready) return;
        ready = false;
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        int size = (int) (60 * metrics.density);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.LEFT);
        params.leftMargin = Math.max(0, Math.min(x - size / 2, metrics.widthPixels - size));
        params.topMargin = Math.max(0, Math.min(y - size / 2, metrics.heightPixels - size));
        TextView view = new TextView(activity);
        view.setText("vivo icon ad");
        view.setOnClickListener(v -> click());
        ((ViewGroup) activity.getWindow().getDecorView()).addView(view, params);
        icon = view;
        showing = this;
        listener.onAdShow();
    }

    public void destroy() {
        ready = false;
        if (icon != null) {
            ((ViewGroup) icon.getParent()).removeView(icon);
            icon = null;
        }
        if (showing == this) {
            showing = null;
        }
    }

    public void click() {
        listener.onAdClick();
    }

    public void close() {
        destroy();
        listener.onAdClose();
    }
}
