/*
 * One method each for a video shown, closed, clicked, failed or in error;
 * DisplayHelper.setCallback installs it.
 */
package ads.listener;

/**
 * Rewarded video events for the host.
 */
public interface AdCallback {
    void onShow();

    void onClose();

    void onClick();

    void onFailed();

    void onError();
}
