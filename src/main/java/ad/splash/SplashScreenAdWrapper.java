/*
 * Wraps a KsSplashScreenAd. The caller's listener reaches the inner ad inside a
 * SplashScreenAdInteractionWrapper that carries codeId, and show is passed straight through.
 */
package ad.splash;

import com.kwad.sdk.api.KsSplashScreenAd;

/**
 * Delegates to a loaded splash ad, wrapping its interaction listener so that clicks and show starts
 * are reported for the code id. The ad may be null; every method then does nothing.
 */
public class SplashScreenAdWrapper implements KsSplashScreenAd {
    public KsSplashScreenAd ad;
    public String codeId;

    public SplashScreenAdWrapper(KsSplashScreenAd ad, String codeId) {
        this.ad = ad;
        this.codeId = codeId;
    }

    @Override
    public void setSplashScreenAdInteractionListener(SplashScreenAdInteractionListener listener) {
        if (ad != null) {
            // A new wrapper is built on every call, taking codeId as it is at that moment. A null
            // listener is wrapped rather than skipped.
            ad.setSplashScreenAdInteractionListener(new SplashScreenAdInteractionWrapper(listener, codeId));
        }
    }

    @Override
    public void showSplashScreenAd() {
        if (ad != null) {
            ad.showSplashScreenAd();
        }
    }
}
