/*
 * Stand-in for the Kuaishou ad SDK's KsFeedAd (com.kwad.sdk.api), which no registry serves: a
 * loaded feed ad, its interaction listener and its show.
 */
package com.kwad.sdk.api;

public interface KsFeedAd {
    void setAdInteractionListener(AdInteractionListener listener);

    void showFeedAd();

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogShow();
    }
}
