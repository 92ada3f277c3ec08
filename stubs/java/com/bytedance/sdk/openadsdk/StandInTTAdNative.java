/*
 * Stand-in for the Pangle ad SDK's ad loader (the TTAdNative the SDK hands out), which no registry
 * serves. Each load is answered at once from its slot: a slot without a code id fails, a list load
 * gets the slot's ad count of ads, a video load gets one ad and then its cached calls, and a splash
 * load gets one ad that loads and then renders. Each ad is named after the code id and its place.
 */
package com.bytedance.sdk.openadsdk;

import java.util.ArrayList;
import java.util.List;

public class StandInTTAdNative implements TTAdNative {
    public static final int ERROR_NO_CODE_ID = 40001;

    @Override
    public void loadBannerExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadNativeExpressAd(adSlot, listener);
    }

    @Override
    public void loadDrawFeedAd(AdSlot adSlot, DrawFeedAdListener listener) {
        // Pangle's loader answers only after a network request, so its callers never get ads
        // during the load call, as they do here for every list and video load.
        if (!failed(adSlot, listener)) listener.onDrawFeedAdLoad(new ArrayList<>(ads(adSlot)));
    }

    @Override
    public void loadExpressDrawFeedAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadNativeExpressAd(adSlot, listener);
    }

    @Override
    public void loadFeedAd(AdSlot adSlot, FeedAdListener listener) {
        if (!failed(adSlot, listener)) listener.onFeedAdLoad(new ArrayList<>(ads(adSlot)));
    }

    @Override
    public void loadFullScreenVideoAd(AdSlot adSlot, FullScreenVideoAdListener listener) {
        if (failed(adSlot, listener)) return;
        Ad ad = new Ad(adSlot.getCodeId(), 0);
        listener.onFullScreenVideoAdLoad(ad);
        // Pangle reports the video as cached only once it has been downloaded, some time after the
        // load callback; here both cached calls follow the load at once.
        listener.onFullScreenVideoCached();
        listener.onFullScreenVideoCached(ad);
    }

    @Override
    public void loadInteractionExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        loadNativeExpressAd(adSlot, listener);
    }

    @Override
    public void loadNativeAd(AdSlot adSlot, NativeAdListener listener) {
        if (!failed(adSlot, listener)) listener.onNativeAdLoad(new ArrayList<>(ads(adSlot)));
    }

    @Override
    public void loadNativeExpressAd(AdSlot adSlot, NativeExpressAdListener listener) {
        if (!failed(adSlot, listener)) listener.onNativeExpressAdLoad(new ArrayList<>(ads(adSlot)));
    }

    @Override
    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        if (failed(adSlot, listener)) return;
        Ad ad = new Ad(adSlot.getCodeId(), 0);
        listener.onRewardVideoAdLoad(ad);
        listener.onRewardVideoCached();
        listener.onRewardVideoCached(ad);
    }

    @Override
    public void loadSplashAd(AdSlot adSlot, CSJSplashAdListener listener, int timeout) {
        // The timeout is ignored here; in Pangle's loader it bounds how long a splash load may
        // take before it fails.
        if (noCodeId(adSlot)) {
            listener.onSplashLoadFail(new CSJAdError(ERROR_NO_CODE_ID, "no code id"));
            return;
        }
        Ad ad = new Ad(adSlot.getCodeId(), 0);
        listener.onSplashLoadSuccess(ad);
        listener.onSplashRenderSuccess(ad);
    }

    @Override
    public void loadStream(AdSlot adSlot, FeedAdListener listener) {
        loadFeedAd(adSlot, listener);
    }

    private static boolean noCodeId(AdSlot adSlot) {
        return adSlot.getCodeId() == null || adSlot.getCodeId().isEmpty();
    }

    private static boolean failed(AdSlot adSlot, CommonListener listener) {
        if (!noCodeId(adSlot)) return false;
        listener.onError(ERROR_NO_CODE_ID, "no code id");
        return true;
    }

    private static List<Ad> ads(AdSlot adSlot) {
        List<Ad> ads = new ArrayList<>();
        for (int i = 0; i < adSlot.getAdCount(); i++) {
            ads.add(new Ad(adSlot.getCodeId(), i));
        }
        return ads;
    }

    /** A loaded stand-in ad of any type; it prints as its code id and place. */
    public static class Ad implements TTDrawFeedAd, TTFeedAd, TTFullScreenVideoAd, TTNativeAd,
            TTNativeExpressAd, TTRewardVideoAd, CSJSplashAd {
        private final String name;

        public Ad(String codeId, int index) {
            this.name = codeId + "#" + index;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
