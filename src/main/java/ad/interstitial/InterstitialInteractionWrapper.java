/*
 * Relays all eight interstitial interaction events to an optional delegate listener. Clicks and
 * shows are also reported with posid and the interaction express type, through s0_2.e and s0_2.f
 * respectively, and those calls happen before the null check. The remaining six events only reach
 * the delegate. Video play start is not reported here, unlike in the full-screen interaction
 * wrapper, where play start is one of the reported events.
 */
package ad.interstitial;

import com.kwad.sdk.api.KsInterstitialAd;
import com.vivo.mobilead.util.s0_2;

import ad.wrapper.TTAdNativeWrapper;

/**
 * Forwards interstitial interaction callbacks, reporting clicks and shows for the position id.
 */
public class InterstitialInteractionWrapper implements KsInterstitialAd.AdInteractionListener {
    public KsInterstitialAd.AdInteractionListener listener;
    public String posid;

    public InterstitialInteractionWrapper(KsInterstitialAd.AdInteractionListener interactionListener, String posid){
        listener = interactionListener;
        this.posid = posid;
    }

    @Override
    public void onAdClicked() {
        // s0_2.e is called before the null check, so it runs even without a delegate.
        s0_2.e(posid,TTAdNativeWrapper.INTERACTION_EXPRESS_TYPE);
        if (listener != null){
            listener.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        if (listener != null){
            listener.onAdClosed();
        }
    }

    @Override
    public void onAdShow() {
        // Runs before the delegate check, so every show is reported even when listener is null.
        s0_2.f(posid,TTAdNativeWrapper.INTERACTION_EXPRESS_TYPE);
        if (listener != null){
            listener.onAdShow();
        }
    }

    @Override
    public void onPageDismiss() {
        if (listener != null){
            listener.onPageDismiss();
        }
    }

    @Override
    public void onSkippedAd() {
        if (listener != null){
            listener.onSkippedAd();
        }
    }

    @Override
    public void onVideoPlayEnd() {
        if (listener != null){
            listener.onVideoPlayEnd();
        }
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        if (listener != null){
            listener.onVideoPlayError(code, extra);
        }
    }

    @Override
    public void onVideoPlayStart() {
        if (listener != null){
            listener.onVideoPlayStart();
        }
    }
}
