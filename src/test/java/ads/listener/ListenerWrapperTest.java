/*
 * Tests that each ad listener wrapper hands its delegate wrapped ads and reports every load as an
 * event. A RecordingListener records what the delegate receives as strings in got, and s0_2 holds
 * the reported events. Each wrapper is built with a delegate, a code and a number. Wrapped ads
 * print both values, as in FeedAdWrapper(c#0,c,1), and a load event reads "l:code:number", as in
 * "l:f:1". s0_2 is static and is cleared before every test, so each test reads only its own
 * events.
 */
package ads.listener;

import static org.junit.Assert.assertEquals;

import ad.wrapper.RecordingListener;

import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.StandInTTAdNative.Ad;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.vivo.mobilead.util.s0_2;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

public class ListenerWrapperTest {
    private final RecordingListener listener = new RecordingListener();
    /**
     * One Ad object is passed as every ad type below and prints as "c#0", so each wrapped entry
     * shows the wrapper's code and number next to the same ad.
     */
    private final Ad ad = new Ad("c", 0);

    @Before
    public void clearEvents() {
        // s0_2 is reached statically and outlives a test. Without this reset, events from an
        // earlier test would break the exact list in the second test and the empty list in the
        // third.
        s0_2.clear();
    }

    @Test
    public void nullAdsStayInPlaceAndNoAdsGiveAnEmptyList() {
        // Each non-null ad is wrapped and each null stays null at the same index, so the
        // delegate's list lines up position by position with the SDK's list.
        new FeedListenerWrapper(listener, "c", 1).onFeedAdLoad(Arrays.<TTFeedAd>asList(ad, null));
        new DrawFeedListenerWrapper(listener, "c", 3).onDrawFeedAdLoad(Arrays.<TTDrawFeedAd>asList(null, ad));
        new NativeListenerWrapper(listener, "c", 4).onNativeAdLoad(Arrays.<TTNativeAd>asList(ad, null));
        new NativeExpressListenerWrapper(listener, "c", 10)
                .onNativeExpressAdLoad(Arrays.<TTNativeExpressAd>asList(null, ad));
        // A null list and an empty list both reach the delegate as an empty list ("feed []"),
        // never as null.
        new FeedListenerWrapper(listener, "c", 1).onFeedAdLoad(null);
        new DrawFeedListenerWrapper(listener, "c", 3).onDrawFeedAdLoad(Collections.emptyList());
        new NativeListenerWrapper(listener, "c", 4).onNativeAdLoad(null);
        new NativeExpressListenerWrapper(listener, "c", 10).onNativeExpressAdLoad(Collections.emptyList());
        // The cached callback and the reward load pass a null ad straight through, without
        // wrapping it.
        new FullScreenVideoListenerWrapper(listener, "c", 9).onFullScreenVideoCached(null);
        new RewardVideoListenerWrapper(listener, "c", 8).onRewardVideoAdLoad(null);

        // The expected strings follow the call order above, so a wrapper that forwarded late or
        // twice would fail here.
        assertEquals(Arrays.asList(
                "feed [FeedAdWrapper(c#0,c,1), null]", "draw [null, DrawFeedAdWrapper(c#0,c,3)]",
                "native [NativeAdWrapper(c#0,c,4), null]", "express [null, NativeExpressAdWrapper(c#0,c,10)]",
                "feed []", "draw []", "native []", "express []", "full cached null", "reward null"),
                listener.got);
    }

    @Test
    public void withoutADelegateEachLoadIsStillReported() {
        // Every wrapper has a null delegate, so these calls check that a load is still reported
        // and that no delegate call is made. A null ad list still counts as a load.
        new FeedListenerWrapper(null, "f", 1).onFeedAdLoad(null);
        new DrawFeedListenerWrapper(null, "d", 3).onDrawFeedAdLoad(null);
        new NativeListenerWrapper(null, "n", 4).onNativeAdLoad(null);
        new NativeExpressListenerWrapper(null, "e", 10).onNativeExpressAdLoad(null);
        new FullScreenVideoListenerWrapper(null, "v", 9).onFullScreenVideoAdLoad(ad);
        new RewardVideoListenerWrapper(null, "r", 8).onRewardVideoAdLoad(ad);
        // The splash's load success and render success together yield the single event "l:s:7".
        SplashListenerWrapper splash = new SplashListenerWrapper(null, "s", 7);
        splash.onSplashLoadSuccess(ad);
        splash.onSplashRenderSuccess(ad);
        // An error adds no event, which is why the expected list ends with the splash.
        new FeedListenerWrapper(null, "f", 1).onError(1, "x");

        assertEquals(Arrays.asList("l:f:1", "l:d:3", "l:n:4", "l:e:10", "l:v:9", "l:r:8", "l:s:7"),
                s0_2.events());
    }

    @Test
    public void aNullRenderAndFailuresPassThroughUnwrapped() {
        SplashListenerWrapper splash = new SplashListenerWrapper(listener, "s", 7);
        // A null render result is forwarded as null rather than wrapped.
        splash.onSplashRenderSuccess(null);
        splash.onSplashRenderFail(ad, new CSJAdError(2, "render"));
        splash.onSplashLoadFail(new CSJAdError(1, "load"));

        assertEquals(Arrays.asList("splash rendered null", "splash render failed c#0 2", "splash failed 1"),
                listener.got);
        // Render and load failures, and the null render, report no load event.
        assertEquals(Arrays.asList(), s0_2.events());
    }
}
