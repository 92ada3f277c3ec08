/*
 * Holds a splash ad with its code id and ad type code in public final fields, all set once by the
 * constructor.
 */
package adwrapper;

import com.bytedance.sdk.openadsdk.CSJSplashAd;

/**
 * Wraps a loaded splash ad (the delegate), keeping the code id and ad type code of the load that
 * returned it.
 */
public class SplashAdWrapper implements CSJSplashAd {
    public final CSJSplashAd delegate;
    public final String codeId;
    public final int adType;

    public SplashAdWrapper(CSJSplashAd ad, String codeId, int adType) {
        this.delegate = ad;
        this.codeId = codeId;
        this.adType = adType;
    }
}
