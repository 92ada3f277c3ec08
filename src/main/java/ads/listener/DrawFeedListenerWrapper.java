/*
 * Intercepts draw-feed load callbacks and wraps each loaded TTDrawFeedAd in a DrawFeedAdWrapper
 * tagged with the codeId and adType held by AdListenerBase. It then hands the wrapped list to the
 * caller's listener; errors pass through untouched.
 */
package ads.listener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.vivo.mobilead.util.s0_2;

import java.util.ArrayList;
import java.util.List;

import adwrapper.DrawFeedAdWrapper;

public class DrawFeedListenerWrapper extends AdListenerBase implements TTAdNative.DrawFeedAdListener {
    public TTAdNative.DrawFeedAdListener delegate;

    public DrawFeedListenerWrapper(TTAdNative.DrawFeedAdListener delegate, String codeId, int adType) {
        super(codeId, adType);
        this.delegate = delegate;
    }

    @Override
    public void onDrawFeedAdLoad(List<TTDrawFeedAd> list) {
        // Runs before the delegate check, so it happens on every load even when no delegate is
        // set; onError never reaches it.
        s0_2.l(codeId, adType);
        List<TTDrawFeedAd> ads = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (TTDrawFeedAd item : list) {
                // Null entries stay null, keeping size and order: [a, null, b] becomes [wrap(a),
                // null, wrap(b)]; a null or empty input yields an empty list, never null.
                ads.add(item == null ? null : new DrawFeedAdWrapper(item, codeId, adType));
            }
        }
        if (delegate != null) {
            delegate.onDrawFeedAdLoad(ads);
        }
    }

    @Override
    public void onError(int code, String msg) {
        if (delegate != null) {
            delegate.onError(code, msg);
        }
    }
}
