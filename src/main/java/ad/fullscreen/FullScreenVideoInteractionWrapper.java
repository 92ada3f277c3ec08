package ad.fullscreen;

import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.vivo.mobilead.util.s0_2;

/**
 * Forwards full-screen video interaction callbacks, reporting clicks and play starts for the position id.
 */
public class FullScreenVideoInteractionWrapper implements KsFullScreenVideoAd.FullScreenVideoAdInteractionListener {

    public KsFullScreenVideoAd.FullScreenVideoAdInteractionListener l;
    public String posid;

    public FullScreenVideoInteractionWrapper(KsFullScreenVideoAd.FullScreenVideoAdInteractionListener interactionListener, String posid){
        l = interactionListener;
        this.posid = posid;
    }

    @Override
    public void onAdClicked() {
        // The s0_2 call comes before the null check, so it runs even when no delegate was given. 9
        // is the same value the loader passes for full-screen loads.
        s0_2.e(posid,9);
        if (l != null){
            l.onAdClicked();
        }
    }

    @Override
    public void onPageDismiss() {
        if (l != null){
            l.onPageDismiss();
        }
    }

    @Override
    public void onSkippedVideo() {
        if (l != null){
            l.onSkippedVideo();
        }
    }

    @Override
    public void onVideoPlayEnd() {
        if (l != null){
            l.onVideoPlayEnd();
        }
    }

    @Override
    public void onVideoPlayError(int i, int i1) {
        if (l != null){
            l.onVideoPlayError(i,i1);
        }
    }

    @Override
    public void onVideoPlayStart() {
        // s0_2.f runs first, so the delegate sees play start only after that call returns. It runs
        // even without a delegate.
        s0_2.f(posid,9);
        if (l != null){
            l.onVideoPlayStart();
        }
    }
}
