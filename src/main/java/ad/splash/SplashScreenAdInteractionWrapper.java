package ad.splash;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.vivo.mobilead.util.s0_2;

/**
 * Clicks go to s0_2.e and show start to s0_2.f, both with 7, the value of SPLASH_TYPE. Skip, show
 * end, errors and download-dialog events are only forwarded.
 */
public class SplashScreenAdInteractionWrapper implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    public KsSplashScreenAd.SplashScreenAdInteractionListener listener;
    public String codeId;

    public SplashScreenAdInteractionWrapper(KsSplashScreenAd.SplashScreenAdInteractionListener listener, String codeId) {
        this.listener = listener;
        this.codeId = codeId;
    }

    @Override
    public void onAdClicked() {
        // Called before the null check, so it runs even with no listener attached.
        s0_2.e(codeId, 7);
        if (listener != null) {
            listener.onAdClicked();
        }

    }

    @Override
    public void onAdShowEnd() {
        if (listener != null) {
            listener.onAdShowEnd();
        }
    }

    @Override
    public void onAdShowError(int i, String s) {
        if (listener != null) {
            listener.onAdShowError(i, s);
        }
    }

    @Override
    public void onAdShowStart() {
        s0_2.f(codeId, 7);
        if (listener != null) {
            listener.onAdShowStart();
        }
    }

    @Override
    public void onDownloadTipsDialogCancel() {
        if (listener != null) {
            listener.onDownloadTipsDialogCancel();
        }
    }

    @Override
    public void onDownloadTipsDialogDismiss() {

        if (listener != null) {
            listener.onDownloadTipsDialogDismiss();
        }
    }

    @Override
    public void onDownloadTipsDialogShow() {

        if (listener != null) {
            listener.onDownloadTipsDialogShow();
        }
    }

    @Override
    public void onSkippedAd() {
        if (listener != null) {
            listener.onSkippedAd();
        }
    }
}
