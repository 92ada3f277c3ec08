/*
 * Stand-in for the Kuaishou ad SDK's KsSplashScreenAd (com.kwad.sdk.api), which no registry
 * serves: a loaded splash ad, its interaction listener and its show.
 */
package com.kwad.sdk.api;

public interface KsSplashScreenAd {
    void setSplashScreenAdInteractionListener(SplashScreenAdInteractionListener listener);

    void showSplashScreenAd();

    interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowEnd();

        void onAdShowError(int code, String msg);

        void onAdShowStart();

        void onDownloadTipsDialogCancel();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogShow();

        void onSkippedAd();
    }
}
