/*
 * Stand-in for the Kuaishou ad SDK's load manager, which no registry serves. Each load with a scene
 * is answered at once with one ad for that scene; a load without a scene gets onError. Showing an
 * ad plays a whole stand-in session on its interaction listener: the ad shows, the user clicks it
 * once, and it closes. Draw and native loads are not served (their listeners have no member that
 * the project calls), and no downloaded app waits to be installed, so no install dialog shows.
 */
package com.kwad.sdk.api;

import android.app.Activity;

import java.util.Collections;
import java.util.List;

public class StandInKsLoadManager implements KsLoadManager {
    private static final int ERROR_NO_SCENE = 40003;

    @Override
    public String getBidRequestToken(KsScene scene) {
        return scene == null ? "" : "ks-token-" + scene.getPosId();
    }

    @Override
    public String getBidRequestTokenV2(KsScene scene) {
        return scene == null ? "" : "ks-token-v2-" + scene.getPosId();
    }

    @Override
    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        loadFeedAd(scene, listener);
    }

    /**
     * The body is empty, so the listener is never called, whereas Kuaishou's loader answers a draw
     * load with ads or an error.
     */
    @Override
    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
    }

    @Override
    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        if (listener == null) return;
        if (scene == null) {
            listener.onError(ERROR_NO_SCENE, "no scene");
        } else {
            listener.onFeedAdLoad(Collections.singletonList(new FeedAd()));
        }
    }

    @Override
    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        if (listener == null) return;
        if (scene == null) {
            listener.onError(ERROR_NO_SCENE, "no scene");
            return;
        }
        List<KsFullScreenVideoAd> ads = Collections.singletonList(new FullScreenVideoAd());
        listener.onFullScreenVideoResult(ads);
        listener.onFullScreenVideoAdLoad(ads);
    }

    @Override
    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        if (listener == null) return;
        if (scene == null) {
            listener.onError(ERROR_NO_SCENE, "no scene");
            return;
        }
        listener.onRequestResult(1);
        listener.onInterstitialAdLoad(Collections.singletonList(new InterstitialAd()));
    }

    /**
     * The body is empty, so the listener is never called, whereas Kuaishou's loader answers a
     * native load with ads or an error.
     */
    @Override
    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
    }

    /**
     * The body is empty and the JSON is ignored, so the listener is never called, whereas
     * Kuaishou's loader answers this load too.
     */
    @Override
    public void loadNativeAd(String adJson, NativeAdListener listener) {
    }

    @Override
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (listener == null) return;
        if (scene == null) {
            listener.onError(ERROR_NO_SCENE, "no scene");
            return;
        }
        List<KsRewardVideoAd> ads = Collections.singletonList(new RewardVideoAd());
        listener.onRewardVideoResult(ads);
        listener.onRewardVideoAdLoad(ads);
    }

    @Override
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        if (listener == null) return;
        if (scene == null) {
            listener.onError(ERROR_NO_SCENE, "no scene");
            return;
        }
        listener.onRequestResult(1);
        listener.onSplashScreenAdLoad(new SplashScreenAd());
    }

    @Override
    public boolean showInstallDialog(Activity activity, KsExitInstallListener listener) {
        return false;
    }

    static class FeedAd implements KsFeedAd {
        private AdInteractionListener listener;

        @Override
        public void setAdInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showFeedAd() {
            if (listener == null) return;
            listener.onAdShow();
            listener.onAdClicked();
        }
    }

    static class InterstitialAd implements KsInterstitialAd {
        private AdInteractionListener listener;

        @Override
        public void setAdInteractionListener(AdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showInterstitialAd() {
            if (listener == null) return;
            listener.onAdShow();
            listener.onAdClicked();
            listener.onAdClosed();
        }
    }

    static class FullScreenVideoAd implements KsFullScreenVideoAd {
        private FullScreenVideoAdInteractionListener listener;

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showFullScreenVideoAd() {
            if (listener == null) return;
            listener.onVideoPlayStart();
            listener.onAdClicked();
            listener.onVideoPlayEnd();
            listener.onPageDismiss();
        }
    }

    static class RewardVideoAd implements KsRewardVideoAd {
        private RewardAdInteractionListener listener;

        @Override
        public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showRewardVideoAd() {
            if (listener == null) return;
            listener.onVideoPlayStart();
            listener.onAdClicked();
            listener.onVideoPlayEnd();
            listener.onRewardVerify();
            listener.onPageDismiss();
        }
    }

    static class SplashScreenAd implements KsSplashScreenAd {
        private SplashScreenAdInteractionListener listener;

        @Override
        public void setSplashScreenAdInteractionListener(SplashScreenAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showSplashScreenAd() {
            if (listener == null) return;
            listener.onAdShowStart();
            listener.onAdClicked();
            listener.onAdShowEnd();
        }
    }
}
