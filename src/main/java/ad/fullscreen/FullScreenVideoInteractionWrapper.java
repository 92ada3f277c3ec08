/*
 * Relays each full-screen video interaction event to an optional delegate listener. Two events are
 * also reported through s0_2 with the stored posid and the full-screen video type: a click via
 * s0_2.e and a play start via s0_2.f. The other four events pass straight through, and with a null
 * delegate only those two s0_2 calls have any effect.
 */
package ad.fullscreen;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.vivo.mobilead.util.s0_2;

import ad.wrapper.TTAdNativeWrapper;

/**
 * Forwards full-screen video interaction callbacks, reporting clicks and play starts for the position id.
 */
public class FullScreenVideoInteractionWrapper implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public KsFullScreenVideoAd.FullScreenVideoAdInteractionListener listener;
    public String posid;

    public FullScreenVideoInteractionWrapper(KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener, String posid){
        listener = interactionListener;
        this.posid = posid;
    }

    @Override
    public void onAdClicked() {
        // The s0_2 call comes before the null check, so it runs even when no delegate was given.
        s0_2.e(posid,TTAdNativeWrapper.FULLSCREEN_VIDEO_TYPE);
        if (listener != null){
            listener.onAdClicked();
        }
    }

    @Override
    public void onPageDismiss() {
        if (listener != null){
            listener.onPageDismiss();
        }
    }

    @Override
    public void onSkippedVideo() {
        if (listener != null){
            listener.onSkippedVideo();
        }
    }

    @Override
    public void onVideoPlayEnd() {
        if (listener != null){
            listener.onVideoPlayEnd();
        }
    }

    @Override
    public void onVideoPlayError(int code, int extra) {
        if (listener != null){
            listener.onVideoPlayError(code, extra);
        }
    }

    @Override
    public void onVideoPlayStart() {
        // As on the click path, s0_2.f runs before the null check, so a play start is reported
        // whether or not a delegate exists.
        s0_2.f(posid,TTAdNativeWrapper.FULLSCREEN_VIDEO_TYPE);
        if (listener != null){
            listener.onVideoPlayStart();
        }
    }
}
