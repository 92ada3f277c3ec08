/*
 * Wraps a splash-screen load listener. When an ad loads, it calls s0_2.h with SPLASH_TYPE and then
 * hands the caller a SplashScreenAdWrapper that carries the same codeId. Errors and request
 * results pass through unchanged.
 */
package ad.splash;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.vivo.mobilead.util.s0_2;

import ad.wrapper.TTAdNativeWrapper;

public class SplashScreenAdListenerWrapper implements KsLoadManager.SplashScreenAdListener{
    public KsLoadManager.SplashScreenAdListener listener;
    public String codeId;
    public SplashScreenAdListenerWrapper(KsLoadManager.SplashScreenAdListener listener, String codeId){
        this.listener = listener;
        this.codeId = codeId;
    }

    @Override
    public void onError(int code, String msg) {
        if (listener != null) {
            listener.onError(code, msg);
        }

    }

    @Override
    public void onRequestResult(int adNumber) {
        if (listener != null) {
            listener.onRequestResult(adNumber);
        }
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
        // Runs before both the null check and the wrapping, so it fires even when no listener is
        // set.
        s0_2.h(codeId, TTAdNativeWrapper.SPLASH_TYPE);
        if (listener != null) {
            // The ad is not checked for null, so a null ad is passed into SplashScreenAdWrapper as
            // it is.
            SplashScreenAdWrapper wrapper = new SplashScreenAdWrapper(ksSplashScreenAd, codeId);
            listener.onSplashScreenAdLoad(wrapper);
        }

    }
}
