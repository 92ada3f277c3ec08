package ads.host;

import ads.listener.AdCallback;

/**
 * The rewarded video an AdHost hands out. setRewarded(true) plays a video that tells the game when
 * it completes; setRewarded(false) plays one without a reward.
 */
public interface DisplayHelper {
    void setCallback(AdCallback callback);

    void setRewarded(boolean rewarded);

    boolean isRewarded();

    void showLoadingToast();

    void loadAd(boolean show);

    boolean isRewardComplete();

    boolean isAvailable();

    void onHidden();

    void tr();

    void destroy();
}
