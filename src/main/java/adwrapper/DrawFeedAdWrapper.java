/*
 * Holds a draw feed ad with its code id and ad type code in public final fields, all set once by
 * the constructor.
 */
package adwrapper;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;

/**
 * Wraps a loaded draw feed ad (the delegate), keeping the code id and ad type code of the load
 * that returned it.
 */
public class DrawFeedAdWrapper implements TTDrawFeedAd {
    public final TTDrawFeedAd delegate;
    public final String codeId;
    public final int adType;

    public DrawFeedAdWrapper(TTDrawFeedAd ad, String codeId, int adType) {
        this.delegate = ad;
        this.codeId = codeId;
        this.adType = adType;
    }
}
