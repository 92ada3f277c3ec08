/*
 * Sits between the SDK and a caller's FeedAdListener. On load it calls s0_2.l with the codeId and
 * adType kept by AdListenerBase, replaces each TTFeedAd with a FeedAdWrapper carrying the same
 * pair, and forwards the new list.
 */
package ads.listener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.vivo.mobilead.util.s0_2;

import java.util.ArrayList;
import java.util.List;

import adwrapper.FeedAdWrapper;

public class FeedListenerWrapper extends AdListenerBase implements TTAdNative.FeedAdListener {
    public TTAdNative.FeedAdListener delegate;

    public FeedListenerWrapper(TTAdNative.FeedAdListener delegate, String codeId, int adType) {
        super(codeId, adType);
        this.delegate = delegate;
    }

    @Override
    public void onError(int code, String msg) {
        if (delegate != null) {
            delegate.onError(code, msg);
        }
    }

    @Override
    public void onFeedAdLoad(List<TTFeedAd> list) {
        s0_2.l(codeId, adType);
        List<TTFeedAd> ads = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (TTFeedAd item : list) {
                // A null or empty input list reaches the delegate as an empty list; null items are
                // kept in place rather than dropped.
                ads.add(item == null ? null : new FeedAdWrapper(item, codeId, adType));
            }
        }
        if (delegate != null) {
            delegate.onFeedAdLoad(ads);
        }
    }
}
