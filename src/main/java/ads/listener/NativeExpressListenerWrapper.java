/*
 * Wraps the express ads of a native-express load in NativeExpressAdWrapper objects, tagged with
 * the codeId and adType held by AdListenerBase, before the caller's listener sees them; errors go
 * straight through.
 */
package ads.listener;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.vivo.mobilead.util.s0_2;

import java.util.ArrayList;
import java.util.List;

import adwrapper.NativeExpressAdWrapper;

public class NativeExpressListenerWrapper extends AdListenerBase implements TTAdNative.NativeExpressAdListener {
    public TTAdNative.NativeExpressAdListener delegate;

    public NativeExpressListenerWrapper(TTAdNative.NativeExpressAdListener delegate, String codeId, int adType) {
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
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> list) {
        // Called on every load, ahead of the null delegate check, so it still runs when no
        // listener was supplied.
        s0_2.l(codeId, adType);
        List<TTNativeExpressAd> ads = new ArrayList<>();
        if (list != null && !list.isEmpty()) {
            for (TTNativeExpressAd item : list) {
                // A null or empty list gives the delegate an empty list; null entries keep their
                // slot.
                ads.add(item == null ? null : new NativeExpressAdWrapper(item, codeId, adType));
            }
        }
        if (delegate != null) {
            delegate.onNativeExpressAdLoad(ads);
        }
    }
}
