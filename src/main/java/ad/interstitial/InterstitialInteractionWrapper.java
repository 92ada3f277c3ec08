package ad.interstitial;

import com.kwad.sdk.api.KsInterstitialAd;
import com.vivo.mobilead.util.s0_2;

/**
 * Forwards interstitial interaction callbacks, reporting clicks and shows for the position id.
 */
public class InterstitialInteractionWrapper implements KsInterstitialAd.AdInteractionListener {
    public KsInterstitialAd.AdInteractionListener l;
    public String posid;

    public InterstitialInteractionWrapper(KsInterstitialAd.AdInteractionListener interactionListener, String posid){
        l = interactionListener;
        this.posid = posid;
    }

    @Override
    public void onAdClicked() {
        // s0_2.e is called before the null check, so it runs even without a delegate. 13 matches
        // the value used in the interstitial load path.
        s0_2.e(posid,13);
        if (l != null){
            l.onAdClicked();
        }
    }

    @Override
    public void onAdClosed() {
        if (l != null){
            l.onAdClosed();
        }
    }

    @Override
    public void onAdShow() {
        // Only onAdShow and onAdClicked call s0_2 here. onVideoPlayStart only forwards, unlike the
        // full-screen wrapper, which calls s0_2.f on play start.
        s0_2.f(posid,13);
        if (l != null){
            l.onAdShow();
        }
    }

    @Override
    public void onPageDismiss() {
        if (l != null){
            l.onPageDismiss();
        }
    }

    @Override
    public void onSkippedAd() {
        if (l != null){
            l.onSkippedAd();
        }
    }

    @Override
    public void onVideoPlayEnd() {
        if (l != null){
            l.onVideoPlayEnd();
        }
    }

    @Override
    public void onVideoPlayError(int i, int i1) {
        if (l != null){
            l.onVideoPlayError(i,i1);
        }
    }

    @Override
    public void onVideoPlayStart() {
        if (l != null){
            l.onVideoPlayStart();
        }
    }
}
