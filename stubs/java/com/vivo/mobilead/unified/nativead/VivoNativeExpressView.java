/*
 * Stand-in for the vivo ad SDK's native express view, which no registry serves. Going on screen
 * tells the listener onAdShow and starts the video (onVideoStart); a tap is a click. A destroyed
 * view is emptied and answers nothing.
 */
package com.vivo.mobilead.unified.nativead;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.vivo.mobilead.unified.base.callback.MediaListener;

public class VivoNativeExpressView extends FrameLayout {
    MediaListener mediaListener;
    private UnifiedVivoNativeExpressAd ad;

    VivoNativeExpressView(Context context, UnifiedVivoNativeExpressAd ad) {
        super(context);
        this.ad = ad;
        TextView text = new TextView(context);
        // A fixed label fills the view in this stub, where the vivo SDK renders the ad's content.
        text.setText("vivo native express ad");
        addView(text);
        setOnClickListener(v -> ad.click());
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (VivoNativeExpressView.this.ad == null) return;
                UnifiedVivoNativeExpressAd.showing = ad;
                ad.listener.onAdShow(VivoNativeExpressView.this);
                if (mediaListener != null) mediaListener.onVideoStart();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (UnifiedVivoNativeExpressAd.showing == ad) UnifiedVivoNativeExpressAd.showing = null;
            }
        });
    }

    public void setMediaListener(MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    public void destroy() {
        ad = null;
        mediaListener = null;
        setOnClickListener(null);
        removeAllViews();
    }
}
