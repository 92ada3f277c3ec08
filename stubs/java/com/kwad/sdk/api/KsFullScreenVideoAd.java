/*
 * Stand-in for the Kuaishou ad SDK's KsFullScreenVideoAd (com.kwad.sdk.api), which no registry
 * serves: a loaded full-screen video ad, its interaction listener and its show.
 */
package com.kwad.sdk.api;

public interface KsFullScreenVideoAd {
    void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener);

    void showFullScreenVideoAd();

    interface FullScreenVideoAdInteractionListener {
        void onAdClicked();

        void onPageDismiss();

        void onSkippedVideo();

        void onVideoPlayEnd();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayStart();
    }
}
