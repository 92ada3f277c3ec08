/*
 * Implements KsLoadManager by handing each call to a held KsLoadManager, adding reporting to six
 * load methods. For feed, config feed, full-screen video, interstitial, reward video and splash
 * loads, it calls s0_2.g with the scene's position id as a string and the matching ad type. It
 * then gives the delegate a listener wrapper built with that same id. Draw and native loads, bid
 * tokens and the install dialog pass through untouched. With a null delegate, calls return an
 * empty string or false or do nothing, except that interstitial and splash loads still call
 * s0_2.g.
 */
package ad.loader;

import android.app.Activity;

import com.kwad.sdk.api.KsExitInstallListener;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsScene;
import com.vivo.mobilead.util.s0_2;

import ad.wrapper.TTAdNativeWrapper;

import ad.fullscreen.FullScreenVideoAdListenerWrapper;

import ad.listener.FeedAdListenerWrapper;

import ad.reward.RewardVideoAdListenerWrapper;

import ad.splash.SplashScreenAdListenerWrapper;

import ad.interstitial.InterstitialAdListenerWrapper;

/**
 * Delegates to a KsLoadManager, reporting load requests and wrapping listeners with the position id.
 */
public class KsLoadManagerWrapper implements KsLoadManager {
    /**
     * May be null; every method checks it before delegating.
     */
    public final KsLoadManager ksLoadManager;

    public KsLoadManagerWrapper(KsLoadManager loadManager){
        this.ksLoadManager = loadManager;
    }

    @Override
    public String getBidRequestToken(KsScene scene) {
        if (ksLoadManager != null){
            return ksLoadManager.getBidRequestToken(scene);
        }
        return "";
    }

    @Override
    public String getBidRequestTokenV2(KsScene scene) {
        if (ksLoadManager != null){
            return ksLoadManager.getBidRequestTokenV2(scene);
        }
        return "";
    }

    @Override
    public void loadConfigFeedAd(KsScene scene, FeedAdListener feedAdListener) {
        if (ksLoadManager == null) return;
        // Wrapping needs both a scene, for its position id, and a listener to forward to. If
        // either is null, the call goes to the delegate unchanged and is not reported through
        // s0_2.g.
        if (scene != null && feedAdListener != null) {
            s0_2.g(String.valueOf(scene.getPosId()), TTAdNativeWrapper.NATIVE_EXPRESS_TYPE);
            ksLoadManager.loadConfigFeedAd(scene, new FeedAdListenerWrapper(feedAdListener, String.valueOf(scene.getPosId())));
        } else {
            ksLoadManager.loadConfigFeedAd(scene, feedAdListener);
        }
    }

    @Override
    public void loadDrawAd(KsScene scene, DrawAdListener drawAdListener) {
        if (ksLoadManager != null){
            ksLoadManager.loadDrawAd(scene, drawAdListener);
        }
    }

    @Override
    public void loadFeedAd(KsScene scene, FeedAdListener feedAdListener) {
        if (ksLoadManager == null) return;
        if (scene != null && feedAdListener != null) {
            s0_2.g(String.valueOf(scene.getPosId()), TTAdNativeWrapper.NATIVE_EXPRESS_TYPE);
            ksLoadManager.loadFeedAd(scene, new FeedAdListenerWrapper(feedAdListener,String.valueOf(scene.getPosId())));
        } else {
            ksLoadManager.loadFeedAd(scene, feedAdListener);
        }
    }

    @Override
    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener fullScreenVideoAdListener) {
        if (ksLoadManager == null)  return;
        // Only the scene is checked here, not the listener. A null fullScreenVideoAdListener is
        // still wrapped, which works because FullScreenVideoAdListenerWrapper checks its delegate
        // on every callback.
        if (scene != null){
            s0_2.g(String.valueOf(scene.getPosId()), TTAdNativeWrapper.FULLSCREEN_VIDEO_TYPE);
        }
        if (ksLoadManager != null){
            ksLoadManager.loadFullScreenVideoAd(scene, scene != null ? new FullScreenVideoAdListenerWrapper(fullScreenVideoAdListener, String.valueOf(scene.getPosId())) : fullScreenVideoAdListener);
        }
    }

    @Override
    public void loadInterstitialAd(KsScene scene, InterstitialAdListener interstitialAdListener) {
        // This method has no early return on a null delegate, so the load is reported through
        // s0_2.g before ksLoadManager is checked. A scene with posId 123 is reported as the string
        // "123" with the interaction express type.
        if (scene != null){
            s0_2.g(String.valueOf(scene.getPosId()), TTAdNativeWrapper.INTERACTION_EXPRESS_TYPE);
        }
        if (ksLoadManager != null){
            ksLoadManager.loadInterstitialAd(scene, scene != null ? new InterstitialAdListenerWrapper(interstitialAdListener, String.valueOf(scene.getPosId())) : interstitialAdListener);
        }
    }

    @Override
    public void loadNativeAd(KsScene scene, NativeAdListener nativeAdListener) {
        if (ksLoadManager != null){
            ksLoadManager.loadNativeAd(scene, nativeAdListener);
        }
    }

    @Override
    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener rewardVideoAdListener) {
        if (ksLoadManager == null) return;
        // Same rule as the feed loads: both scene and listener must be non-null for reporting and
        // wrapping.
        if (scene != null && rewardVideoAdListener != null) {
            s0_2.g(String.valueOf(scene.getPosId()), TTAdNativeWrapper.REWARD_VIDEO_TYPE);
            ksLoadManager.loadRewardVideoAd(scene, new RewardVideoAdListenerWrapper(rewardVideoAdListener, String.valueOf(scene.getPosId())));
        } else {
            ksLoadManager.loadRewardVideoAd(scene, rewardVideoAdListener);
        }
    }

    @Override
    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener splashScreenAdListener) {
        // As with the interstitial load, reporting happens even when ksLoadManager is null, and
        // the splash listener is wrapped whenever scene is present.
        if (scene != null){
            s0_2.g(String.valueOf(scene.getPosId()), TTAdNativeWrapper.SPLASH_TYPE);
        }
        if (ksLoadManager != null){
            ksLoadManager.loadSplashScreenAd(scene, scene != null ? new SplashScreenAdListenerWrapper(splashScreenAdListener, String.valueOf(scene.getPosId())) : splashScreenAdListener);
        }
    }

    @Override
    public boolean showInstallDialog(Activity activity, KsExitInstallListener ksExitInstallListener) {
        if (ksLoadManager != null){
            return ksLoadManager.showInstallDialog(activity, ksExitInstallListener);
        }
        return false;
    }

    @Override
    public void loadNativeAd(String adJson, NativeAdListener nativeAdListener) {

        // The JSON overload is passed through without reporting or wrapping, like the scene-based
        // loadNativeAd.
        if (ksLoadManager != null){
            ksLoadManager.loadNativeAd(adJson, nativeAdListener);
        }

    }
}
