/*
 * Passes interstitial load callbacks to a delegate listener, replacing each loaded ad with an
 * InterstitialAdWrapper tagged with posid. The load callback also calls s0_2.h with posid and the
 * interaction express type, before and regardless of the delegate null check. Errors and request
 * counts are forwarded unchanged.
 */
package ad.interstitial;

import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.vivo.mobilead.util.s0_2;

import ad.wrapper.TTAdNativeWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards interstitial load callbacks, wrapping each non-null loaded ad with the position id.
 */
public class InterstitialAdListenerWrapper implements KsLoadManager.InterstitialAdListener {
    public KsLoadManager.InterstitialAdListener listener;
    public String posid;

    public InterstitialAdListenerWrapper(KsLoadManager.InterstitialAdListener interstitialAdListener, String posid){
        listener = interstitialAdListener;
        this.posid = posid;
    }

    public final List<KsInterstitialAd> wrapAds(List<KsInterstitialAd> list){
        // Unlike the full-screen variant, a null or empty input is returned as is rather than
        // replaced by a new list. Null entries stay null at their position, so [ad, null] becomes
        // [wrapper, null] and the size is kept.
        if (list == null || list.isEmpty()) return list;
        ArrayList<KsInterstitialAd> res = new ArrayList<>();
        for (KsInterstitialAd item : list){
            if (item == null){
                res.add(null);
                continue;
            }
            res.add(new InterstitialAdWrapper(item, posid));
        }
        return res;
    }

    @Override
    public void onError(int code, String msg) {
        if (listener != null){
            listener.onError(code, msg);
        }
    }

    @Override
    public void onInterstitialAdLoad(List<KsInterstitialAd> list) {
        s0_2.h(posid,TTAdNativeWrapper.INTERACTION_EXPRESS_TYPE);
        if (listener != null){
            List<KsInterstitialAd> res = wrapAds(list);
            listener.onInterstitialAdLoad(res);
        }
    }

    @Override
    public void onRequestResult(int adNumber) {
        if (listener != null){
            listener.onRequestResult(adNumber);
        }
    }
}
