/*
 * Wraps a feed-ad load listener. After s0_2.h is called with NATIVE_EXPRESS_TYPE, each loaded ad
 * reaches the caller as a FeedAdWrapper tied to the same codeId. Errors pass straight through.
 */
package ad.listener;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsLoadManager;
import com.vivo.mobilead.util.s0_2;

import ad.wrapper.TTAdNativeWrapper;

import java.util.ArrayList;
import java.util.List;

public class FeedAdListenerWrapper implements KsLoadManager.FeedAdListener {
    public KsLoadManager.FeedAdListener listener;
    public String codeId;
    public FeedAdListenerWrapper(KsLoadManager.FeedAdListener listener, String codeId) {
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
    public void onFeedAdLoad(List<KsFeedAd> list) {
        // Called before the listener check, so it runs even when nobody receives the ads.
        s0_2.h(codeId, TTAdNativeWrapper.NATIVE_EXPRESS_TYPE);
        if (listener != null) {
            // A null input list stays null for the listener, and an empty list becomes a new empty
            // list. Ads are wrapped in order, so three ads in give three wrappers in the same
            // order.
            List<KsFeedAd> ads = null;
            if (list != null) {
                ads = new ArrayList<>();
                for (KsFeedAd ad : list) {
                    FeedAdWrapper wrapper = new FeedAdWrapper(ad, codeId);
                    ads.add(wrapper);
                }
            }
            listener.onFeedAdLoad(ads);
        }
    }
}
