/*
 * Reports a show, a click and a close; unlike AdEventListener it has no callback for a failed
 * load.
 */
package ads.listener;

/**
 * Native express events for the host.
 */
public interface NativeAdEventListener {
    void onAdShown();

    void onAdClicked();

    void onAdClosed();
}
