/*
 * Checks TTAdNativeWrapper by calling every load method once on a wrapped native loader and
 * comparing two ordered records: the k and l events in s0_2 and the lines collected by
 * RecordingListener. Successful loads must report both events under the slot's code and a type
 * number, and must hand wrapped ads on. Failed loads report only k, and a null delegate still
 * reports k before it throws.
 */
package ad.wrapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.StandInTTAdNative;
import com.vivo.mobilead.util.s0_2;

import org.junit.Before;
import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TTAdNativeWrapperTest {
    /**
     * A single listener serves every load in a test, so the got list holds the callbacks of all
     * loads in call order.
     */
    private final RecordingListener listener = new RecordingListener();

    @Before
    public void clearEvents() {
        s0_2.clear();
    }

    @Test
    public void eachLoadIsReportedUnderItsTypeCodeAndItsAdsWrapped() {
        TTAdNativeWrapper ads = new TTAdNativeWrapper(new StandInTTAdNative());
        ads.loadBannerExpressAd(new AdSlot("banner", 1), listener);
        // The second AdSlot argument sets how many ads come back; 2 gives draw#0 and draw#1.
        ads.loadDrawFeedAd(new AdSlot("draw", 2), listener);
        ads.loadExpressDrawFeedAd(new AdSlot("xdraw", 1), listener);
        ads.loadFeedAd(new AdSlot("feed", 1), listener);
        ads.loadFullScreenVideoAd(new AdSlot("full", 1), listener);
        ads.loadInteractionExpressAd(new AdSlot("inter", 1), listener);
        ads.loadNativeAd(new AdSlot("native", 1), listener);
        ads.loadNativeExpressAd(new AdSlot("express", 1), listener);
        ads.loadRewardVideoAd(new AdSlot("reward", 1), listener);
        // The splash load is the only one that takes a timeout, here 3000.
        ads.loadSplashAd(new AdSlot("splash", 1), listener, 3000);
        ads.loadStream(new AdSlot("stream", 1), listener);

        List<String> reported = new ArrayList<>();
        // Each token is a code and a type number. The loop expands it into a k event and then an l
        // event, so the expected list follows the call order above, for example "k:draw:3" then
        // "l:draw:3".
        String loads = "banner:12 draw:3 xdraw:11 feed:1 full:9 inter:13 native:4 express:10 reward:8 splash:7 stream:2";
        for (String load : loads.split(" ")) {
            reported.add("k:" + load);
            reported.add("l:" + load);
        }
        assertEquals(reported, s0_2.events());
        // Banner, express-draw, interaction and native-express loads all arrive through
        // onNativeExpressAdLoad with their own type numbers. The stream load arrives through
        // onFeedAdLoad with type 2. The splash ad is reported unwrapped on load and wrapped on
        // render.
        assertEquals(Arrays.asList(
                "express [NativeExpressAdWrapper(banner#0,banner,12)]",
                "draw [DrawFeedAdWrapper(draw#0,draw,3), DrawFeedAdWrapper(draw#1,draw,3)]",
                "express [NativeExpressAdWrapper(xdraw#0,xdraw,11)]",
                "feed [FeedAdWrapper(feed#0,feed,1)]",
                "full FullScreenVideoAdWrapper(full#0,full,9)", "full cached",
                "full cached FullScreenVideoAdWrapper(full#0,full,9)",
                "express [NativeExpressAdWrapper(inter#0,inter,13)]",
                "native [NativeAdWrapper(native#0,native,4)]",
                "express [NativeExpressAdWrapper(express#0,express,10)]",
                "reward RewardVideoAdWrapper(reward#0,reward,8)", "reward cached",
                "reward cached RewardVideoAdWrapper(reward#0,reward,8)",
                "splash loaded splash#0", "splash rendered SplashAdWrapper(splash#0,splash,7)",
                "feed [FeedAdWrapper(stream#0,stream,2)]"), listener.got);
    }

    @Test
    public void failedLoadsReachTheListenerWithoutALoadReport() {
        TTAdNativeWrapper ads = new TTAdNativeWrapper(new StandInTTAdNative());
        // An empty code makes the load fail with 40001. The failure reaches the listener, and only
        // the k event is recorded.
        ads.loadFeedAd(new AdSlot("", 1), listener);
        ads.loadSplashAd(new AdSlot("", 1), listener, 3000);

        assertEquals(Arrays.asList("k::1", "k::7"), s0_2.events());
        assertEquals(Arrays.asList("error 40001", "splash failed 40001"), listener.got);
    }

    @Test
    public void aNullDelegateThrowsAfterTheLoadIsReported() {
        TTAdNativeWrapper ads = new TTAdNativeWrapper(null);
        // The k event is recorded before the null delegate is used, so it remains even though the
        // load throws NullPointerException.
        assertThrows(NullPointerException.class, () -> ads.loadRewardVideoAd(new AdSlot("r", 1), listener));
        assertEquals(Arrays.asList("k:r:8"), s0_2.events());
    }
}
