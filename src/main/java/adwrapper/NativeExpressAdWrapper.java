/*
 * Holds a native express ad with its code id and ad type code in public final fields, all set once
 * by the constructor.
 */
package adwrapper;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

/**
 * Wraps a loaded native express, banner, express draw or interaction ad (the delegate), keeping
 * the code id and ad type code of the load that returned it.
 */
public class NativeExpressAdWrapper implements TTNativeExpressAd {
    public final TTNativeExpressAd delegate;
    public final String codeId;
    public final int adType;

    public NativeExpressAdWrapper(TTNativeExpressAd ad, String codeId, int adType) {
        this.delegate = ad;
        this.codeId = codeId;
        this.adType = adType;
    }
}
