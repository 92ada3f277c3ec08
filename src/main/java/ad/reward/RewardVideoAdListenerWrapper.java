/*
 * Wraps a reward-video load listener so that the ads handed to the caller are RewardVideoAdWrapper
 * objects carrying the same codeId. Both load callbacks go through convertAds. Only
 * onRewardVideoResult also calls s0_2.h with REWARD_VIDEO_TYPE, and it does so before the null
 * check on the listener. Errors are forwarded unchanged.
 */
package ad.reward;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.vivo.mobilead.util.s0_2;

import ad.wrapper.TTAdNativeWrapper;

import java.util.ArrayList;
import java.util.List;

public class RewardVideoAdListenerWrapper implements KsLoadManager.RewardVideoAdListener {

    public KsLoadManager.RewardVideoAdListener listener;
    public String codeId;


    public RewardVideoAdListenerWrapper(KsLoadManager.RewardVideoAdListener listener, String codeId) {
        this.listener = listener;
        this.codeId = codeId;
    }

    /**
     * Always returns a new, non-null list. Null or empty input gives an empty list, and two ads
     * give two wrappers in input order.
     */
    public final List<KsRewardVideoAd> convertAds(List<KsRewardVideoAd> list) {
        List<KsRewardVideoAd> listAd = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (KsRewardVideoAd videoAd: list) {
                RewardVideoAdWrapper wrapper = new RewardVideoAdWrapper(videoAd, codeId);
                listAd.add(wrapper);
            }
        }
        return listAd;
    }

    @Override
    public void onError(int code, String msg) {
        if (listener != null) {
            listener.onError(code, msg);
        }

    }

    @Override
    public void onRewardVideoAdLoad(List<KsRewardVideoAd> list) {
        if (listener != null) {
            // The conversion is skipped when no listener is set, since nothing would receive the
            // result.
            List<KsRewardVideoAd> listAd = convertAds(list);
            listener.onRewardVideoAdLoad(listAd);
        }

    }

    @Override
    public void onRewardVideoResult(List<KsRewardVideoAd> list) {
        // Runs before the null check, so it is called even without a listener.
        s0_2.h(codeId, TTAdNativeWrapper.REWARD_VIDEO_TYPE);
        if (listener != null) {
            List<KsRewardVideoAd> listAd = convertAds(list);
            listener.onRewardVideoResult(listAd);
        }
    }

}
