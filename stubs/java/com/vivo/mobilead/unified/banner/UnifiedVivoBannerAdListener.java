/*
 * Stand-in for the vivo ad SDK's banner listener, which no registry serves: what
 * UnifiedVivoBannerAd tells the app.
 */
package com.vivo.mobilead.unified.banner;

import android.view.View;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoBannerAdListener {
    void onAdReady(View view);

    void onAdFailed(VivoAdError error);

    void onAdClose();

    void onAdClick();

    void onAdShow();
}
