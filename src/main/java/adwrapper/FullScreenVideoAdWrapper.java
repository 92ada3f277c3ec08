/*
 * Holds a full-screen video ad with its code id and ad type code in public final fields, all set
 * once by the constructor.
 */
package adwrapper;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Wraps a loaded full-screen video ad (the delegate), keeping the code id and ad type code of the
 * load that returned it.
 */
public class FullScreenVideoAdWrapper implements TTFullScreenVideoAd {
    public final TTFullScreenVideoAd delegate;
    public final String codeId;
    public final int adType;

    public FullScreenVideoAdWrapper(TTFullScreenVideoAd ad, String codeId, int adType) {
        this.delegate = ad;
        this.codeId = codeId;
        this.adType = adType;
    }
}
