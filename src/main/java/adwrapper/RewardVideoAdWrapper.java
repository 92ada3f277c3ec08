/*
 * Holds a reward video ad with its code id and ad type code in public final fields, all set once
 * by the constructor.
 */
package adwrapper;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Wraps a loaded reward video ad (the delegate), keeping the code id and ad type code of the load
 * that returned it.
 */
public class RewardVideoAdWrapper implements TTRewardVideoAd {
    public final TTRewardVideoAd delegate;
    public final String codeId;
    public final int adType;

    public RewardVideoAdWrapper(TTRewardVideoAd ad, String codeId, int adType) {
        this.delegate = ad;
        this.codeId = codeId;
        this.adType = adType;
    }
}
