/*
 * Wraps a KsFullScreenVideoAd. The listener a caller sets is wrapped in a
 * FullScreenVideoInteractionWrapper that carries posid before it reaches the inner ad, and show
 * passes straight through.
 */
package ad.fullscreen;

import com.kwad.sdk.api.KsFullScreenVideoAd;

/**
 * Delegates to a loaded full-screen video ad, wrapping its interaction listener so that clicks and
 * play starts are reported for the position id. The ad may be null; every method then does nothing.
 */
public class FullScreenVideoAdWrapper implements KsFullScreenVideoAd {
    /**
     * Public and mutable; replacing it affects only later calls, and a listener already set stays
     * on the earlier ad.
     */
    public KsFullScreenVideoAd ad;
    public String posid;

    public FullScreenVideoAdWrapper(KsFullScreenVideoAd ad, String posid){
        this.ad = ad;
        this.posid = posid;
    }

    @Override
    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        if (ad != null){
            // A new wrapper is built on each call, using posid as it is at that moment. A null
            // listener is still wrapped, not skipped.
            ad.setFullScreenVideoAdInteractionListener(new FullScreenVideoInteractionWrapper(listener, posid));
        }
    }

    @Override
    public void showFullScreenVideoAd() {
        if (ad != null){
            ad.showFullScreenVideoAd();
        }
    }
}
