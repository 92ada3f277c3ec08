/*
 * Holds a native ad with its code id and ad type code in public final fields, all set once by the
 * constructor.
 */
package adwrapper;

import com.bytedance.sdk.openadsdk.TTNativeAd;

/**
 * Wraps a loaded native ad (the delegate), keeping the code id and ad type code of the load that
 * returned it.
 */
public class NativeAdWrapper implements TTNativeAd {
    public final TTNativeAd delegate;
    public final String codeId;
    public final int adType;

    public NativeAdWrapper(TTNativeAd ad, String codeId, int adType) {
        this.delegate = ad;
        this.codeId = codeId;
        this.adType = adType;
    }
}
