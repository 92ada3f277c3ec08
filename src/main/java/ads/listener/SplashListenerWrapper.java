/*
 * Intercepts splash callbacks for a caller's CSJSplashAdListener, calling s0_2.l on a successful
 * load and wrapping the ad in a SplashAdWrapper once rendering succeeds. Unlike the other wrappers
 * it does not extend AdListenerBase, so it stores codeId and adType itself.
 */
package ads.listener;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.vivo.mobilead.util.s0_2;

import adwrapper.SplashAdWrapper;

public class SplashListenerWrapper implements TTAdNative.CSJSplashAdListener {
    public TTAdNative.CSJSplashAdListener delegate;
    public int adType;
    public String codeId;

    public SplashListenerWrapper(TTAdNative.CSJSplashAdListener delegate, String codeId, int adType) {
        this.delegate = delegate;
        this.codeId = codeId;
        this.adType = adType;
    }

    @Override
    public void onSplashLoadFail(CSJAdError csjAdError) {
        if (delegate != null) {
            delegate.onSplashLoadFail(csjAdError);
        }
    }

    @Override
    public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
        s0_2.l(codeId, adType);
        if (delegate != null) {
            // The loaded ad reaches the delegate unwrapped; only onSplashRenderSuccess substitutes
            // a SplashAdWrapper.
            delegate.onSplashLoadSuccess(csjSplashAd);
        }
    }

    @Override
    public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
        if (delegate != null) {
            // Render failures also forward the original ad, not a wrapper.
            delegate.onSplashRenderFail(csjSplashAd, csjAdError);
        }
    }

    @Override
    public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
        if (delegate != null) {
            delegate.onSplashRenderSuccess(csjSplashAd == null ? null : new SplashAdWrapper(csjSplashAd, codeId, adType));
        }
    }
}
