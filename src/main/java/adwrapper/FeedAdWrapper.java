/*
 * Holds a feed ad with its code id and ad type code in public final fields, all set once by the
 * constructor.
 */
package adwrapper;

import com.bytedance.sdk.openadsdk.TTFeedAd;

/**
 * Wraps a loaded feed or stream ad (the delegate), keeping the code id and ad type code of the
 * load that returned it.
 */
public class FeedAdWrapper implements TTFeedAd {
    public final TTFeedAd delegate;
    public final String codeId;
    public final int adType;

    public FeedAdWrapper(TTFeedAd ad, String codeId, int adType) {
        this.delegate = ad;
        this.codeId = codeId;
        this.adType = adType;
    }
}
