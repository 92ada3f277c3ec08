/*
 * Implements TTAdNative by handing each of its load calls to another TTAdNative, adding two steps.
 * Before each load it calls s0_2.k with the slot's code id and a type constant for that load. It
 * also replaces the caller's listener with a wrapper from ads.listener, built from the same
 * listener, code id and type. The type constants are shared with the listener wrappers in the ad
 * packages, which pass them to s0_2 as well. Slots and the splash timeout reach the delegate
 * unchanged.
 */
package ad.wrapper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.vivo.mobilead.util.s0_2;

import ads.listener.DrawFeedListenerWrapper;
import ads.listener.FeedListenerWrapper;
import ads.listener.FullScreenVideoListenerWrapper;
import ads.listener.NativeExpressListenerWrapper;
import ads.listener.NativeListenerWrapper;
import ads.listener.RewardVideoListenerWrapper;
import ads.listener.SplashListenerWrapper;

public class TTAdNativeWrapper implements TTAdNative {

    /**
     * Receives every load call after the s0_2.k step. It is final, so it is fixed at construction.
     * A null value is not rejected here; it would only show up as an exception on the first load,
     * after s0_2.k has already run.
     */
    public final TTAdNative delegate;

    public TTAdNativeWrapper(TTAdNative nativeAd) {
        this.delegate = nativeAd;
    }

    // Ad type codes passed to s0_2 and the listener wrappers
    public static final int REWARD_VIDEO_TYPE = 8;
    /**
     * Each load method picks one of these. loadFeedAd and loadStream both build a
     * FeedListenerWrapper, so the type value is the only thing that differs between the listeners
     * they create.
     */
    public static final int FEED_TYPE = 1;
    public static final int STREAM_TYPE = 2;
    public static final int DRAW_FEED_TYPE = 3;
    public static final int NATIVE_TYPE = 4;
    /**
     * Also used by the splash wrappers in ad.splash, just as REWARD_VIDEO_TYPE is used by the
     * reward wrappers in ad.reward.
     */
    public static final int SPLASH_TYPE = 7;
    public static final int AD_TYPE_5 = 5;
    public static final int AD_TYPE_6 = 6;
    public static final int FULLSCREEN_VIDEO_TYPE = 9;
    /**
     * Used by the feed wrappers in ad.listener as well as by loadNativeExpressAd.
     */
    public static final int NATIVE_EXPRESS_TYPE = 10;
    public static final int EXPRESS_DRAW_FEED_TYPE = 11;
    public static final int BANNER_EXPRESS_TYPE = 12;
    public static final int INTERACTION_EXPRESS_TYPE = 13;



    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener nativeExpressAdListener) {
        // getCodeId() is called twice per load, once here and once for the wrapper. A null adSlot
        // throws at this line, before the delegate is reached.
        s0_2.k(adSlot.getCodeId(), BANNER_EXPRESS_TYPE);
        // Banner, express draw-feed, interaction and native-express loads all use
        // NativeExpressListenerWrapper; only the type argument (12, 11, 13 or 10) differs.
        delegate.loadBannerExpressAd(adSlot, new NativeExpressListenerWrapper(nativeExpressAdListener, adSlot.getCodeId(),BANNER_EXPRESS_TYPE));
    }

    @Override
    public void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener drawFeedAdListener) {
        s0_2.k(adSlot.getCodeId(), DRAW_FEED_TYPE);
        delegate.loadDrawFeedAd(adSlot, new DrawFeedListenerWrapper(drawFeedAdListener, adSlot.getCodeId(),DRAW_FEED_TYPE));
    }

    @Override
    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener nativeExpressAdListener) {
        s0_2.k(adSlot.getCodeId(), EXPRESS_DRAW_FEED_TYPE);
        delegate.loadExpressDrawFeedAd(adSlot, new NativeExpressListenerWrapper(nativeExpressAdListener, adSlot.getCodeId(),EXPRESS_DRAW_FEED_TYPE));
    }

    @Override
    public void loadFeedAd(AdSlot adSlot, FeedAdListener feedAdListener) {
        s0_2.k(adSlot.getCodeId(), FEED_TYPE);
        delegate.loadFeedAd(adSlot, new FeedListenerWrapper(feedAdListener, adSlot.getCodeId(),FEED_TYPE));
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener fullScreenVideoAdListener) {
        s0_2.k(adSlot.getCodeId(), FULLSCREEN_VIDEO_TYPE);
        delegate.loadFullScreenVideoAd(adSlot, new FullScreenVideoListenerWrapper(fullScreenVideoAdListener, adSlot.getCodeId(),FULLSCREEN_VIDEO_TYPE));
    }

    @Override
    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener nativeExpressAdListener) {
        s0_2.k(adSlot.getCodeId(), INTERACTION_EXPRESS_TYPE);
        delegate.loadInteractionExpressAd(adSlot,new NativeExpressListenerWrapper(nativeExpressAdListener, adSlot.getCodeId(),INTERACTION_EXPRESS_TYPE));
    }

    @Override
    public void loadNativeAd(AdSlot adSlot, NativeAdListener nativeAdListener) {
        s0_2.k(adSlot.getCodeId(), NATIVE_TYPE);
        delegate.loadNativeAd(adSlot, new NativeListenerWrapper(nativeAdListener, adSlot.getCodeId(),NATIVE_TYPE));
    }

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener nativeExpressAdListener) {
        s0_2.k(adSlot.getCodeId(), NATIVE_EXPRESS_TYPE);
        delegate.loadNativeExpressAd(adSlot, new NativeExpressListenerWrapper(nativeExpressAdListener, adSlot.getCodeId(),NATIVE_EXPRESS_TYPE));
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener rewardVideoAdListener) {
        s0_2.k(adSlot.getCodeId(), REWARD_VIDEO_TYPE);
        delegate.loadRewardVideoAd(adSlot, new RewardVideoListenerWrapper(rewardVideoAdListener, adSlot.getCodeId(),REWARD_VIDEO_TYPE));
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener splashAdListener, int timeout) {
        // As in the other load methods, s0_2.k runs before the delegate is called, so it happens
        // even if the delegate then throws.
        s0_2.k(adSlot.getCodeId(), SPLASH_TYPE);
        // The timeout is passed through unchanged.
        delegate.loadSplashAd(adSlot, new SplashListenerWrapper(splashAdListener, adSlot.getCodeId(),SPLASH_TYPE), timeout);
    }

    @Override
    public void loadStream(AdSlot adSlot, FeedAdListener feedAdListener) {
        s0_2.k(adSlot.getCodeId(), STREAM_TYPE);
        // Same wrapper class as loadFeedAd, with STREAM_TYPE instead of FEED_TYPE.
        delegate.loadStream(adSlot, new FeedListenerWrapper(feedAdListener, adSlot.getCodeId(),STREAM_TYPE));
    }

}
