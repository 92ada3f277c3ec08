/*
 * Sits between a splash-screen ad and the caller's interaction listener, keyed by the codeId given
 * at construction. Each callback forwards to the listener only if it is non-null, so the two s0_2
 * calls still happen when no listener is set. The error code and message from onAdShowError reach
 * the listener unchanged.
 */
package ad.splash;

import com.kwad.sdk.api.KsSplashScreenAd;
import com.vivo.mobilead.util.s0_2;

import ad.wrapper.TTAdNativeWrapper;

/**
 * Clicks go to s0_2.e and show start to s0_2.f, both with SPLASH_TYPE. Skip, show
 * end, errors and download-dialog events are only forwarded.
 */
public class SplashScreenAdInteractionWrapper implements KsSplashScreenAd.SplashScreenAdInteractionListener {
    /**
     * Can be null. It is public and mutable, so events after a reassignment go to the new
     * listener.
     */
    public KsSplashScreenAd.SplashScreenAdInteractionListener listener;
    /**
     * Sent to s0_2 with SPLASH_TYPE on clicks and on show start.
     */
    public String codeId;

    public SplashScreenAdInteractionWrapper(KsSplashScreenAd.SplashScreenAdInteractionListener listener, String codeId) {
        this.listener = listener;
        this.codeId = codeId;
    }

    @Override
    public void onAdClicked() {
        // Comes before the null check, so the click is passed to s0_2.e even without a listener.
        s0_2.e(codeId, TTAdNativeWrapper.SPLASH_TYPE);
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
    public void onAdShowError(int code, String msg) {
        if (listener != null) {
            listener.onAdShowError(code, msg);
        }
    }

    @Override
    public void onAdShowStart() {
        // Same order as onAdClicked: s0_2.f first, then the optional forward.
        s0_2.f(codeId, TTAdNativeWrapper.SPLASH_TYPE);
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
