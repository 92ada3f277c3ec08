/*
 * Test listener that implements every load-callback interface and records one text line per
 * callback in got, in arrival order, so a whole callback history can be checked with one list
 * equality. A single instance can be passed to every load method.
 */
package ad.wrapper;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.ArrayList;
import java.util.List;

/** Writes down every Pangle load callback it gets, a wrapped ad as "Wrapper(ad,codeId,adType)". */
public class RecordingListener implements TTAdNative.DrawFeedAdListener, TTAdNative.FeedAdListener,
        TTAdNative.FullScreenVideoAdListener, TTAdNative.NativeAdListener,
        TTAdNative.NativeExpressAdListener, TTAdNative.RewardVideoAdListener,
        TTAdNative.CSJSplashAdListener {
    /**
     * Each test class holds its own instance, so JUnit's new instance per test starts every test
     * with an empty list.
     */
    public final List<String> got = new ArrayList<>();

    /**
     * Only the code is recorded; the message is dropped, which gives lines such as "error 40001".
     */
    public void onError(int code, String message) { got.add("error " + code); }
    public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) { got.add("draw " + show(ads)); }
    public void onFeedAdLoad(List<TTFeedAd> ads) { got.add("feed " + show(ads)); }
    public void onNativeAdLoad(List<TTNativeAd> ads) { got.add("native " + show(ads)); }
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) { got.add("express " + show(ads)); }
    public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) { got.add("full " + show(ad)); }
    public void onFullScreenVideoCached() { got.add("full cached"); }
    /**
     * Both cached overloads record their own line, so a load that fires both yields two lines,
     * "full cached" and then "full cached" with the ad.
     */
    public void onFullScreenVideoCached(TTFullScreenVideoAd ad) { got.add("full cached " + show(ad)); }
    public void onRewardVideoAdLoad(TTRewardVideoAd ad) { got.add("reward " + show(ad)); }
    public void onRewardVideoCached() { got.add("reward cached"); }
    public void onRewardVideoCached(TTRewardVideoAd ad) { got.add("reward cached " + show(ad)); }
    public void onSplashLoadSuccess(CSJSplashAd ad) { got.add("splash loaded " + show(ad)); }
    /**
     * Only the error code is kept here as well, for example "splash failed 40001".
     */
    public void onSplashLoadFail(CSJAdError e) { got.add("splash failed " + e.getCode()); }
    public void onSplashRenderSuccess(CSJSplashAd ad) { got.add("splash rendered " + show(ad)); }
    public void onSplashRenderFail(CSJSplashAd ad, CSJAdError e) {
        got.add("splash render failed " + show(ad) + " " + e.getCode());
    }

    static String show(Object ad) {
        if (ad instanceof List) {
            // Each element is rendered recursively and then collected into a list of strings. Its
            // toString then gives the bracketed, comma-separated form, such as two draw ads shown
            // as "[DrawFeedAdWrapper(draw#0,draw,3), DrawFeedAdWrapper(draw#1,draw,3)]".
            return ((List<?>) ad).stream().map(RecordingListener::show).toList().toString();
        }
        // Null becomes "null", and any object outside the adwrapper package prints its own
        // toString, such as the unwrapped splash ad "splash#0".
        if (ad == null || !ad.getClass().getPackageName().equals("adwrapper")) return String.valueOf(ad);
        Class<?> c = ad.getClass();
        try {
            // getField finds public fields only, so a wrapper class without a public delegate,
            // codeId or adType field fails the test through the AssertionError below.
            return c.getSimpleName() + "(" + c.getField("delegate").get(ad) + ","
                    + c.getField("codeId").get(ad) + "," + c.getField("adType").get(ad) + ")";
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
