/*
 * Wraps a KsInterstitialAd. The caller's listener reaches the inner ad only inside an
 * InterstitialInteractionWrapper that carries posid, and show is passed straight through.
 */
package ad.interstitial;

import com.kwad.sdk.api.KsInterstitialAd;

/**
 * Delegates to a loaded interstitial ad, wrapping its interaction listener so that clicks and shows
 * are reported for the position id. The ad may be null; every method then does nothing.
 */
public class InterstitialAdWrapper implements KsInterstitialAd {
    public KsInterstitialAd ad;
    public String posid;

    public InterstitialAdWrapper(KsInterstitialAd ad, String posid){
        this.ad = ad;
        this.posid = posid;
    }

    @Override
    public void setAdInteractionListener(AdInteractionListener listener) {
        if (ad != null){
            // A new wrapper is built on every call, with the posid current at that moment. A null
            // listener is wrapped too.
            ad.setAdInteractionListener(new InterstitialInteractionWrapper(listener, posid));
        }
    }

    @Override
    public void showInterstitialAd() {
        if (ad != null){
            ad.showInterstitialAd();
        }
    }
}
