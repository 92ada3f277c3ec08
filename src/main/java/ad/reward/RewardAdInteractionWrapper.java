/*
 * Stands between a reward-video ad and the caller's interaction listener, holding that listener
 * and the codeId given at construction. Every callback checks the listener for null before
 * forwarding, so a wrapper built with null still makes its s0_2 calls and drops everything else.
 * Arguments such as reward type, task step, error codes and play duration go through unchanged.
 */
package ad.reward;

import com.kwad.sdk.api.KsRewardVideoAd;
import com.vivo.mobilead.util.s0_2;

import ad.wrapper.TTAdNativeWrapper;

/**
 * Only clicks and play start go to s0_2, both with REWARD_VIDEO_TYPE. Every other
 * event is only forwarded.
 */
public class RewardAdInteractionWrapper implements KsRewardVideoAd.RewardAdInteractionListener {

    /**
     * May be null. It is public and not final, so it can be replaced after construction, and later
     * events then go to the new value.
     */
    public KsRewardVideoAd.RewardAdInteractionListener listener;
    /**
     * Passed to each s0_2 call together with REWARD_VIDEO_TYPE; it is not checked for null here.
     */
    public String codeId;
    public RewardAdInteractionWrapper(KsRewardVideoAd.RewardAdInteractionListener listener, String codeId) {
        this.listener = listener;
        this.codeId = codeId;
    }

    @Override
    public void onAdClicked() {
        // Comes before the null check, so s0_2.e runs even when listener is null.
        s0_2.e(codeId, TTAdNativeWrapper.REWARD_VIDEO_TYPE);
        if (listener != null) {
            listener.onAdClicked();
        }

    }

    @Override
    public void onExtraRewardVerify(int extraRewardType) {
        if (listener != null) {
            listener.onExtraRewardVerify(extraRewardType);
        }
    }

    @Override
    public void onPageDismiss() {
        if (listener != null) {
            listener.onPageDismiss();
        }
    }

    @Override
    public void onRewardStepVerify(int taskType, int currentTaskStep) {

        if (listener != null) {
            listener.onRewardStepVerify(taskType, currentTaskStep);
        }
    }

    @Override
    public void onRewardVerify() {

        if (listener != null) {
            listener.onRewardVerify();
        }
    }

    @Override
    public void onVideoPlayEnd() {

        if (listener != null) {
            listener.onVideoPlayEnd();
        }
    }

    @Override
    public void onVideoPlayError(int code, int extra) {

        if (listener != null) {
            listener.onVideoPlayError(code, extra);
        }
    }

    @Override
    public void onVideoPlayStart() {
        // As in onAdClicked, s0_2.f runs before the listener check.
        s0_2.f(codeId, TTAdNativeWrapper.REWARD_VIDEO_TYPE);
        if (listener != null) {
            listener.onVideoPlayStart();
        }
    }

    @Override
    public void onVideoSkipToEnd(long playDuration) {

        if (listener != null) {
            listener.onVideoSkipToEnd(playDuration);
        }
    }
}
