/*
 * One method each for a failed load, a show, a click and a close.
 */
package ads.listener;

/**
 * Interstitial and full-screen video events for the host.
 */
public interface AdEventListener {
    void onAdLoadFailed();

    void onAdShown();

    void onAdClicked();

    void onAdClosed();
}
