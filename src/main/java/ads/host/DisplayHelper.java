/*
 * Takes an AdCallback for the video's events and covers loading, showing with or without a reward,
 * a loading toast, and checks of availability and reward completion.
 */
package ads.host;

import ads.listener.AdCallback;

/**
 * The rewarded video an AdHost hands out. showVideo(true) plays a video that tells the game when
 * it completes; showVideo(false) plays one without a reward.
 */
public interface DisplayHelper {
    void setCallback(AdCallback callback);

    void showVideo(boolean rewarded);

    boolean isRewarded();

    void showLoadingToast();

    void loadAd(boolean show);

    boolean isRewardComplete();

    boolean isAvailable();

    void onHidden();

    void tr();

    void destroy();
}
