/*
 * Calls each of eleven TTAdNative load methods through TTAdNativeWrapper, passing one listener
 * object that implements every listener interface involved. The load helper brackets each call: it
 * prints the method name, runs the call, prints s0_2.events() and then clears s0_2. Callbacks
 * print through got and describe, which unpack wrapped ads by reflection into the fields they
 * keep.
 */
package ad.wrapper;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.StandInTTAdNative;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.vivo.mobilead.util.s0_2;

import org.junit.Test;

import java.util.List;

/**
 * The caller's part: the Pangle SDK's TTAdNative (here the stand-in StandInTTAdNative) wrapped in
 * TTAdNativeWrapper, the eleven loads made through it, and for each what s0_2 recorded and what the
 * caller's listener received. Run: mvn -q test -Dtest=PangleExample
 */
public class PangleExample {

    @Test
    public void loadEachAdThroughTheWrapper() {
        TTAdNative ads = new TTAdNativeWrapper(new StandInTTAdNative());
        Listener listener = new Listener();
        // Cleared after the wrapper and listener are built and before the first load, so the first
        // printed list holds only the banner load's events.
        s0_2.clear();
        // Every load receives the same Listener instance, which each method accepts because
        // Listener implements all the listener interfaces these calls take.
        load("loadBannerExpressAd", () -> ads.loadBannerExpressAd(new AdSlot("banner-1", 1), listener));
        load("loadDrawFeedAd", () -> ads.loadDrawFeedAd(new AdSlot("draw-1", 2), listener));
        load("loadExpressDrawFeedAd", () -> ads.loadExpressDrawFeedAd(new AdSlot("xdraw-1", 1), listener));
        load("loadFeedAd", () -> ads.loadFeedAd(new AdSlot("feed-1", 2), listener));
        load("loadFullScreenVideoAd", () -> ads.loadFullScreenVideoAd(new AdSlot("full-1", 1), listener));
        load("loadInteractionExpressAd",
                () -> ads.loadInteractionExpressAd(new AdSlot("inter-1", 1), listener));
        load("loadNativeAd", () -> ads.loadNativeAd(new AdSlot("native-1", 1), listener));
        load("loadNativeExpressAd", () -> ads.loadNativeExpressAd(new AdSlot("express-1", 1), listener));
        load("loadRewardVideoAd", () -> ads.loadRewardVideoAd(new AdSlot("reward-1", 1), listener));
        load("loadSplashAd", () -> ads.loadSplashAd(new AdSlot("splash-1", 1), listener, 3000));
        load("loadStream", () -> ads.loadStream(new AdSlot("stream-1", 1), listener));
    }

    /**
     * Clearing after printing keeps one load's events out of the next load's list. Any callback
     * the call makes before returning prints between the name and the s0_2 line.
     */
    private static void load(String name, Runnable load) {
        System.out.println(name);
        load.run();
        System.out.println("  s0_2 recorded " + s0_2.events());
        s0_2.clear();
    }

    private static void got(String callback, Object ads) {
        System.out.println("  " + callback + " " + describe(ads));
    }

    /** A wrapped ad as its wrapper class with the ad, code id and type code that it keeps. */
    private static String describe(Object ad) {
        // Lists are described element by element, recursively, so a list of wrapped ads prints as
        // a list of their descriptions.
        if (ad instanceof List) {
            return ((List<?>) ad).stream().map(PangleExample::describe).toList().toString();
        }
        // Only classes in package adwrapper are unpacked. Null prints as "null", and anything
        // else, such as the strings passed from onError, goes through String.valueOf.
        if (ad == null || !ad.getClass().getPackageName().equals("adwrapper")) return String.valueOf(ad);
        try {
            Class<?> c = ad.getClass();
            // Reads the public fields delegate, codeId and adType by name with getField. A class
            // missing any of them, or holding them as non-public, ends in NoSuchFieldException.
            return c.getSimpleName() + "(ad=" + c.getField("delegate").get(ad) + ", codeId="
                    + c.getField("codeId").get(ad) + ", adType=" + c.getField("adType").get(ad) + ")";
        } catch (ReflectiveOperationException e) {
            // A reflective failure is rethrown unchecked, so it fails the test instead of printing
            // a partial line.
            throw new IllegalStateException(e);
        }
    }

    /**
     * One class implements all seven listener interfaces, so a single instance serves every load.
     * Methods with the same name and signature in several interfaces, such as onError, are
     * implemented once.
     */
    static class Listener implements TTAdNative.DrawFeedAdListener, TTAdNative.FeedAdListener,
            TTAdNative.FullScreenVideoAdListener, TTAdNative.NativeAdListener,
            TTAdNative.NativeExpressAdListener, TTAdNative.RewardVideoAdListener,
            TTAdNative.CSJSplashAdListener {
        public void onError(int code, String message) { got("onError", code + " " + message); }
        public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) { got("onDrawFeedAdLoad", ads); }
        public void onFeedAdLoad(List<TTFeedAd> ads) { got("onFeedAdLoad", ads); }
        public void onNativeAdLoad(List<TTNativeAd> ads) { got("onNativeAdLoad", ads); }
        public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) { got("onNativeExpressAdLoad", ads); }
        public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) { got("onFullScreenVideoAdLoad", ad); }
        /**
         * Both the no-argument and the one-argument cached callbacks print; the no-argument one
         * has no ad to show, so it passes an empty string.
         */
        public void onFullScreenVideoCached() { got("onFullScreenVideoCached", ""); }
        public void onFullScreenVideoCached(TTFullScreenVideoAd ad) { got("onFullScreenVideoCached", ad); }
        public void onRewardVideoAdLoad(TTRewardVideoAd ad) { got("onRewardVideoAdLoad", ad); }
        public void onRewardVideoCached() { got("onRewardVideoCached", ""); }
        public void onRewardVideoCached(TTRewardVideoAd ad) { got("onRewardVideoCached", ad); }
        public void onSplashLoadSuccess(CSJSplashAd ad) { got("onSplashLoadSuccess", ad); }
        /**
         * Failure callbacks print only the error's message, read with getMsg.
         */
        public void onSplashLoadFail(CSJAdError error) { got("onSplashLoadFail", error.getMsg()); }
        public void onSplashRenderSuccess(CSJSplashAd ad) { got("onSplashRenderSuccess", ad); }
        public void onSplashRenderFail(CSJSplashAd ad, CSJAdError e) { got("onSplashRenderFail", e.getMsg()); }
    }
}
