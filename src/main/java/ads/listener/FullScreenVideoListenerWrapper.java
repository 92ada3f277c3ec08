/*
 * Forwards every full-screen video callback to the caller's listener, substituting a
 * FullScreenVideoAdWrapper, built with this listener's codeId and adType, for each non-null ad
 * object. Only a successful load triggers s0_2.l, and it does so before the delegate is checked.
 */
package ads.listener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.vivo.mobilead.util.s0_2;

import adwrapper.FullScreenVideoAdWrapper;

public class FullScreenVideoListenerWrapper extends AdListenerBase implements TTAdNative.FullScreenVideoAdListener {
    public TTAdNative.FullScreenVideoAdListener delegate;

    public FullScreenVideoListenerWrapper(TTAdNative.FullScreenVideoAdListener delegate, String codeId, int adType) {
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
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
        s0_2.l(codeId, adType);

        if (delegate != null) {
            // A null ad is forwarded as null instead of being wrapped.
            delegate.onFullScreenVideoAdLoad(ttFullScreenVideoAd == null ? null : new FullScreenVideoAdWrapper(ttFullScreenVideoAd, codeId, adType));
        }
    }

    @Override
    public void onFullScreenVideoCached() {
        if (delegate != null) {
            delegate.onFullScreenVideoCached();
        }
    }

    @Override
    public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
        if (delegate != null) {
            // Builds a fresh wrapper, so the object seen here is not the same instance that
            // onFullScreenVideoAdLoad delivered for this ad.
            delegate.onFullScreenVideoCached(ttFullScreenVideoAd == null ? null : new FullScreenVideoAdWrapper(ttFullScreenVideoAd, codeId, adType));
        }
    }
}
