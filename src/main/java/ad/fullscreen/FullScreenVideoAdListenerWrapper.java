/*
 * Sits between a caller's full-screen video load listener and the loader that calls it. Each
 * callback is passed on to the stored delegate, and any ad list is first rebuilt so that each ad
 * becomes a FullScreenVideoAdWrapper carrying posid. The result callback also calls s0_2.h with
 * posid and the full-screen video type before forwarding. With a null delegate, every callback
 * does nothing apart from that s0_2.h call.
 */
package ad.fullscreen;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsLoadManager;
import com.vivo.mobilead.util.s0_2;

import ad.wrapper.TTAdNativeWrapper;

import java.util.ArrayList;
import java.util.List;

/**
 * Forwards full-screen video load callbacks, wrapping each loaded ad with the position id.
 */
public class FullScreenVideoAdListenerWrapper implements KsLoadManager.FullScreenVideoAdListener {
    public KsLoadManager.FullScreenVideoAdListener listener;
    public String posid;

    public FullScreenVideoAdListenerWrapper(KsLoadManager.FullScreenVideoAdListener fullScreenVideoAdListener, String posid){
        listener = fullScreenVideoAdListener;
        this.posid = posid;
    }

    /**
     * Never returns null. A null or empty input gives a new empty list; otherwise there is one
     * FullScreenVideoAdWrapper per item, in the same order, so a two-ad list yields two wrappers.
     */
    public final ArrayList<KsFullScreenVideoAd> wrapAds(List<KsFullScreenVideoAd> list){
        ArrayList<KsFullScreenVideoAd> res = new ArrayList<>();
        if (list == null || list.isEmpty()) return res;
        for (KsFullScreenVideoAd item : list){
            res.add(new FullScreenVideoAdWrapper(item, posid));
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
    public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> list) {
        if (listener != null){
            ArrayList<KsFullScreenVideoAd> res = wrapAds(list);
            listener.onFullScreenVideoAdLoad(res);
        }
    }

    @Override
    public void onFullScreenVideoResult(List<KsFullScreenVideoAd> list) {
        s0_2.h(posid,TTAdNativeWrapper.FULLSCREEN_VIDEO_TYPE);
        if (listener != null){
            ArrayList<KsFullScreenVideoAd> res = wrapAds(list);
            listener.onFullScreenVideoResult(res);
        }
    }
}
