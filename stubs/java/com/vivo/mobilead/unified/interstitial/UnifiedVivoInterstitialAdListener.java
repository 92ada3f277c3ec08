/*
 * Stand-in for the vivo ad SDK's interstitial listener, which no registry serves: what
 * UnifiedVivoInterstitialAd tells the app.
 */
package com.vivo.mobilead.unified.interstitial;

import com.vivo.mobilead.unified.base.VivoAdError;

public interface UnifiedVivoInterstitialAdListener {
    void onAdReady();

    void onAdFailed(VivoAdError error);

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
