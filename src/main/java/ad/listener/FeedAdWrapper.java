/*
 * Wraps a KsFeedAd. The caller's listener is passed on inside a FeedAdInteractionWrapper that
 * carries codeId, and show goes straight to the inner ad.
 */
package ad.listener;

import com.kwad.sdk.api.KsFeedAd;

/**
 * Delegates to a loaded feed ad, wrapping its interaction listener so that clicks and shows are
 * reported for the code id. The ad may be null; every method then does nothing.
 */
public class FeedAdWrapper implements KsFeedAd {
    public KsFeedAd ad;
    public String codeId;

    public FeedAdWrapper(KsFeedAd ad, String codeId) {
        this.ad = ad;
        this.codeId = codeId;
    }

    @Override
    public void setAdInteractionListener(AdInteractionListener listener) {
        if (ad != null) {
            // A new wrapper is built per call, using codeId as it is then. A null listener is
            // wrapped rather than skipped.
            ad.setAdInteractionListener(new FeedAdInteractionWrapper(listener, codeId));
        }
    }

    @Override
    public void showFeedAd() {
        if (ad != null) {
            ad.showFeedAd();
        }
    }
}
