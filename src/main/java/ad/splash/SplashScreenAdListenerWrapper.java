package ad.splash;

import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.vivo.mobilead.util.s0_2;

public class SplashScreenAdListenerWrapper implements KsLoadManager.SplashScreenAdListener{
    public KsLoadManager.SplashScreenAdListener listener;
    public String codeId;
    public SplashScreenAdListenerWrapper(KsLoadManager.SplashScreenAdListener listener, String codeId){
        this.listener = listener;
        this.codeId = codeId;
    }

    @Override
    public void onError(int i, String s) {
        if (listener != null) {
            listener.onError(i, s);
        }

    }

    @Override
    public void onRequestResult(int i) {
        if (listener != null) {
            listener.onRequestResult(i);
        }
    }

    @Override
    public void onSplashScreenAdLoad(KsSplashScreenAd ksSplashScreenAd) {
        // Runs before the listener check, even if the loaded ad is null.
        s0_2.h(codeId, 7);
        if (listener != null) {
            // The wrapper is created even for a null ad, and the listener gets the wrapper
            // carrying codeId instead of the SDK object.
            SplashScreenAdWrapper wrapper = new SplashScreenAdWrapper(ksSplashScreenAd, codeId);
            listener.onSplashScreenAdLoad(wrapper);
        }

    }
}
