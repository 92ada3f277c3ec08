/*
 * Relays reward-video callbacks to the caller's listener, swapping each non-null TTRewardVideoAd
 * for a RewardVideoAdWrapper that carries this listener's codeId and adType. s0_2.l runs only on a
 * successful load; error and cache callbacks skip it.
 */
package ads.listener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.vivo.mobilead.util.s0_2;

import adwrapper.RewardVideoAdWrapper;

public class RewardVideoListenerWrapper extends AdListenerBase implements TTAdNative.RewardVideoAdListener {
    public TTAdNative.RewardVideoAdListener delegate;

    public RewardVideoListenerWrapper(TTAdNative.RewardVideoAdListener delegate, String codeId, int adType) {
        super(codeId, adType);
        this.delegate = delegate;
    }

    @Override
    public void onError(int code, String msg) {
        if (delegate != null) {
            delegate.onError(code, msg);
        }
    }

    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        s0_2.l(codeId, adType);
        if (delegate != null) {
            // The wrapper exists only as an argument here; this class keeps no reference to it.
            delegate.onRewardVideoAdLoad(ttRewardVideoAd == null ? null : new RewardVideoAdWrapper(ttRewardVideoAd, codeId, adType));
        }
    }

    @Override
    public void onRewardVideoCached() {
        if (delegate != null) {
            delegate.onRewardVideoCached();
        }
    }

    @Override
    public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
        if (delegate != null) {
            // A second, separate wrapper is made for the cached ad, so identity checks against the
            // one from onRewardVideoAdLoad fail.
            delegate.onRewardVideoCached(ttRewardVideoAd == null ? null : new RewardVideoAdWrapper(ttRewardVideoAd, codeId, adType));
        }
    }
}
