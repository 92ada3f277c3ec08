/*
 * Wraps a KsRewardVideoAd. The caller's listener reaches the inner ad inside a
 * RewardAdInteractionWrapper that carries codeId, and show is passed straight through.
 */
package ad.reward;

import com.kwad.sdk.api.KsRewardVideoAd;

/**
 * Delegates to a loaded reward video ad, wrapping its interaction listener so that clicks and play
 * starts are reported for the code id. The ad may be null; every method then does nothing.
 */
public class RewardVideoAdWrapper implements KsRewardVideoAd {
    public KsRewardVideoAd ad;
    public String codeId;

    public RewardVideoAdWrapper(KsRewardVideoAd ad, String codeId) {
        this.ad = ad;
        this.codeId = codeId;
    }

    @Override
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        if (ad != null) {
            // Each call builds a new wrapper with the codeId current at that moment. A null
            // listener is still wrapped and handed on.
            ad.setRewardAdInteractionListener(new RewardAdInteractionWrapper(listener, codeId));
        }
    }

    @Override
    public void showRewardVideoAd() {
        if (ad != null) {
            ad.showRewardVideoAd();
        }
    }
}
