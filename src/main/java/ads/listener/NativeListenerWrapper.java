/*
 * Does for native ads what the other listener wrappers do: each TTNativeAd from a load becomes a
 * NativeAdWrapper tagged with codeId and adType, and the resulting list goes to the caller's
 * NativeAdListener.
 */
package ads.listener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.vivo.mobilead.util.s0_2;

import java.util.ArrayList;
import java.util.List;

import adwrapper.NativeAdWrapper;

public class NativeListenerWrapper extends AdListenerBase implements TTAdNative.NativeAdListener {
    public TTAdNative.NativeAdListener delegate;

    public NativeListenerWrapper(TTAdNative.NativeAdListener delegate, String codeId, int adType) {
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
    public void onNativeAdLoad(List<TTNativeAd> list) {
        s0_2.l(codeId, adType);
        List<TTNativeAd> ads = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (TTNativeAd item : list) {
                // The output list matches the input's length and order, with nulls preserved; a
                // null input list still produces an empty, non-null list.
                ads.add(item == null ? null : new NativeAdWrapper(item, codeId, adType));
            }
        }
        if (delegate != null) {
            delegate.onNativeAdLoad(ads);
        }
    }
}
