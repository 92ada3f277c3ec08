/*
 * Wraps a feed-ad interaction listener. Clicks and shows first call s0_2 with the stored codeId
 * and NATIVE_EXPRESS_TYPE, then pass the event on to the wrapped listener. Dislike and
 * download-dialog events are only forwarded. Every method checks the listener for null, so the
 * s0_2 calls still happen when no listener was given.
 */
package ad.listener;

import com.kwad.sdk.api.KsFeedAd;
import com.vivo.mobilead.util.s0_2;

import ad.wrapper.TTAdNativeWrapper;

public class FeedAdInteractionWrapper implements KsFeedAd.AdInteractionListener {
    public KsFeedAd.AdInteractionListener listener;
    public String codeId;

    public FeedAdInteractionWrapper(KsFeedAd.AdInteractionListener listener, String codeId) {
        this.listener = listener;
        this.codeId = codeId;
    }

    @Override
    public void onAdClicked() {
        // Runs before the null check, so the click reaches s0_2.e even when listener is null.
        s0_2.e(codeId, TTAdNativeWrapper.NATIVE_EXPRESS_TYPE);
        if (listener != null) {
            listener.onAdClicked();
        }

    }

    @Override
    public void onAdShow() {
        // Same order as onAdClicked: s0_2.f runs first, whether or not a listener is set.
        s0_2.f(codeId, TTAdNativeWrapper.NATIVE_EXPRESS_TYPE);
        if (listener != null) {
            listener.onAdShow();
        }
    }

    @Override
    public void onDislikeClicked() {
        if (listener != null) {
            listener.onDislikeClicked();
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
}
