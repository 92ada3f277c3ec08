/*
 * Stand-in for the Kuaishou ad SDK's KsInterstitialAd (com.kwad.sdk.api), which no registry
 * serves: a loaded interstitial ad, its interaction listener and its show.
 */
package com.kwad.sdk.api;

public interface KsInterstitialAd {
    void setAdInteractionListener(AdInteractionListener listener);

    void showInterstitialAd();

    interface AdInteractionListener {
        void onAdClicked();

        void onAdClosed();

        void onAdShow();

        void onPageDismiss();

        void onSkippedAd();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();
    }
}
