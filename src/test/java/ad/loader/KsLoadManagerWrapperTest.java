/*
 * Drives KsLoadManagerWrapper through every ad kind and checks two records: the ordered event
 * strings that s0_2 collects, and the ordered callback names the recording listeners receive. A
 * load test asks the wrapper for an ad and takes the delivered ad out of the recorded load
 * callback with loaded. It then attaches a recording interaction listener and calls show, so the
 * wrapped ad must pass the manager's events on to that listener. The calls and args fields belong
 * to each test instance, and s0_2 is cleared before every test, so each test starts with empty
 * records.
 */
package ad.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import ad.fullscreen.FullScreenVideoAdListenerWrapper;
import ad.fullscreen.FullScreenVideoAdWrapper;
import ad.interstitial.InterstitialAdListenerWrapper;
import ad.interstitial.InterstitialAdWrapper;
import ad.listener.FeedAdListenerWrapper;
import ad.reward.RewardVideoAdListenerWrapper;
import ad.splash.SplashScreenAdListenerWrapper;
import ad.splash.SplashScreenAdWrapper;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.StandInKsLoadManager;
import com.vivo.mobilead.util.s0_2;

import org.junit.Before;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class KsLoadManagerWrapperTest {
    /**
     * All loads share scene 5, and the expected event strings carry 5 in their middle field. The
     * listener wrappers that are built directly with codes "1" to "6" carry those codes in the
     * same place.
     */
    private final KsScene scene = new KsScene(5);
    /**
     * The five load-and-show tests go through this shared wrapper. Tests that need to see what the
     * wrapper forwards build their own wrapper around a recorder instead.
     */
    private final KsLoadManager wrapper = new KsLoadManagerWrapper(new StandInKsLoadManager());
    /** Callback names in the order the recorders got them, and the arguments of each name's last call. */
    private final List<String> calls = new ArrayList<>();
    /**
     * A name that was never called has no entry here, so args.get returns null and loaded then
     * throws NullPointerException. A repeated callback keeps only its newest arguments.
     */
    private final Map<String, Object[]> args = new HashMap<>();

    @Before
    public void clearEvents() {
        // s0_2 keeps events between tests, so without this call an earlier test's events would
        // come before the expected list.
        s0_2.clear();
    }

    /** An implementation of type that records each call; it answers a String with the method's name. */
    private <T> T rec(Class<T> type) {
        // The handler runs for every interface method, including default ones, so each call is
        // recorded in calls before any answer is given.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (p, m, a) -> {
            calls.add(m.getName());
            args.put(m.getName(), a);
            // Answering true for booleans is what makes showInstallDialog return true when it is
            // passed through. Void callbacks get null, which the proxy ignores.
            return m.getReturnType() == String.class ? m.getName() : m.getReturnType() == boolean.class ? true : null;
        }));
    }

    @SuppressWarnings("unchecked")
    private <T> T loaded(String callback) {
        // This takes the first argument of the newest call. For example, onFeedAdLoad receives a
        // List, so its first element is returned, while onSplashScreenAdLoad receives the ad
        // itself.
        Object ads = args.get(callback)[0];
        return (T) (ads instanceof List ? ((List<?>) ads).get(0) : ads);
    }

    @Test
    public void feedLoadAndShowAreReported() {
        wrapper.loadFeedAd(scene, rec(KsLoadManager.FeedAdListener.class));
        KsFeedAd ad = loaded("onFeedAdLoad");
        ad.setAdInteractionListener(rec(KsFeedAd.AdInteractionListener.class));
        ad.showFeedAd();
        // A single showFeedAd call produces both onAdShow and onAdClicked. The four events always
        // come in the order g, h, f, e, each ending in 10.
        assertEquals(List.of("g:5:10", "h:5:10", "f:5:10", "e:5:10"), s0_2.events());
        assertEquals(List.of("onFeedAdLoad", "onAdShow", "onAdClicked"), calls);
    }

    @Test
    public void rewardVideoLoadAndShowAreReported() {
        wrapper.loadRewardVideoAd(scene, rec(KsLoadManager.RewardVideoAdListener.class));
        KsRewardVideoAd ad = loaded("onRewardVideoAdLoad");
        ad.setRewardAdInteractionListener(rec(KsRewardVideoAd.RewardAdInteractionListener.class));
        ad.showRewardVideoAd();
        assertEquals(List.of("g:5:8", "h:5:8", "f:5:8", "e:5:8"), s0_2.events());
        // The result callback arrives before the load callback. One showRewardVideoAd call then
        // fires the whole play sequence, ending with onPageDismiss.
        assertEquals(List.of("onRewardVideoResult", "onRewardVideoAdLoad", "onVideoPlayStart", "onAdClicked",
                "onVideoPlayEnd", "onRewardVerify", "onPageDismiss"), calls);
    }

    @Test
    public void fullScreenVideoLoadAndShowAreReported() {
        wrapper.loadFullScreenVideoAd(scene, rec(KsLoadManager.FullScreenVideoAdListener.class));
        KsFullScreenVideoAd ad = loaded("onFullScreenVideoAdLoad");
        ad.setFullScreenVideoAdInteractionListener(rec(KsFullScreenVideoAd.FullScreenVideoAdInteractionListener.class));
        ad.showFullScreenVideoAd();
        assertEquals(List.of("g:5:9", "h:5:9", "f:5:9", "e:5:9"), s0_2.events());
        // This matches the reward sequence, except that no onRewardVerify comes between play end
        // and dismiss.
        assertEquals(List.of("onFullScreenVideoResult", "onFullScreenVideoAdLoad", "onVideoPlayStart", "onAdClicked",
                "onVideoPlayEnd", "onPageDismiss"), calls);
    }

    @Test
    public void interstitialLoadAndShowAreReported() {
        wrapper.loadInterstitialAd(scene, rec(KsLoadManager.InterstitialAdListener.class));
        KsInterstitialAd ad = loaded("onInterstitialAdLoad");
        ad.setAdInteractionListener(rec(KsInterstitialAd.AdInteractionListener.class));
        ad.showInterstitialAd();
        assertEquals(List.of("g:5:13", "h:5:13", "f:5:13", "e:5:13"), s0_2.events());
        // For interstitial and splash loads, onRequestResult arrives before the load callback.
        assertEquals(List.of("onRequestResult", "onInterstitialAdLoad", "onAdShow", "onAdClicked", "onAdClosed"), calls);
    }

    @Test
    public void splashLoadAndShowAreReported() {
        wrapper.loadSplashScreenAd(scene, rec(KsLoadManager.SplashScreenAdListener.class));
        KsSplashScreenAd ad = loaded("onSplashScreenAdLoad");
        ad.setSplashScreenAdInteractionListener(rec(KsSplashScreenAd.SplashScreenAdInteractionListener.class));
        ad.showSplashScreenAd();
        assertEquals(List.of("g:5:7", "h:5:7", "f:5:7", "e:5:7"), s0_2.events());
        assertEquals(List.of("onRequestResult", "onSplashScreenAdLoad", "onAdShowStart", "onAdClicked", "onAdShowEnd"), calls);
    }

    @Test
    public void drawNativeTokensAndInstallDialogPassThrough() {
        // The wrapped manager here is itself a recorder, so args shows exactly what the wrapper
        // hands on for each load.
        KsLoadManager w = new KsLoadManagerWrapper(rec(KsLoadManager.class));
        KsLoadManager.DrawAdListener draw = rec(KsLoadManager.DrawAdListener.class);
        w.loadDrawAd(scene, draw);
        // The draw listener is forwarded as the same object, not wrapped, unlike the splash and
        // full-screen listeners in the null-input test below.
        assertSame(draw, args.get("loadDrawAd")[1]);
        w.loadNativeAd("{}", null);
        assertEquals("{}", args.get("loadNativeAd")[0]);
        // The token is the recorder's answer, the method name, returned unchanged.
        assertEquals("getBidRequestTokenV2", w.getBidRequestTokenV2(scene));
        assertTrue(w.showInstallDialog(null, null));
        // None of these pass-through calls adds an event.
        assertEquals(List.of(), s0_2.events());
    }

    @Test
    public void nullManagerGivesNeutralValuesAndReportsOnlyInterstitialAndSplash() {
        KsLoadManager w = new KsLoadManagerWrapper(null);
        // With no manager, the token methods give empty strings and showInstallDialog gives false
        // instead of throwing.
        assertEquals("", w.getBidRequestToken(scene));
        assertEquals("", w.getBidRequestTokenV2(scene));
        assertFalse(w.showInstallDialog(null, null));
        w.loadFeedAd(scene, rec(KsLoadManager.FeedAdListener.class));
        w.loadFullScreenVideoAd(scene, rec(KsLoadManager.FullScreenVideoAdListener.class));
        w.loadInterstitialAd(scene, rec(KsLoadManager.InterstitialAdListener.class));
        w.loadSplashScreenAd(scene, rec(KsLoadManager.SplashScreenAdListener.class));
        // Only the interstitial load (13) and the splash load (7) leave an event, in call order.
        // Feed and full-screen loads leave none, and no listener is ever called.
        assertEquals(List.of("g:5:13", "g:5:7"), s0_2.events());
        assertEquals(List.of(), calls);
    }

    @Test
    public void feedAndRewardNeedSceneAndListenerTheOthersOnlyTheScene() {
        KsLoadManager w = new KsLoadManagerWrapper(rec(KsLoadManager.class));
        KsLoadManager.FeedAdListener feed = rec(KsLoadManager.FeedAdListener.class);
        // When the scene is null, the feed listener is still forwarded, and it is the original
        // object.
        w.loadFeedAd(null, feed);
        assertSame(feed, args.get("loadFeedAd")[1]);
        w.loadConfigFeedAd(scene, null);
        // A null listener reaches the manager as null for config-feed and reward loads.
        assertNull(args.get("loadConfigFeedAd")[1]);
        w.loadRewardVideoAd(scene, null);
        assertNull(args.get("loadRewardVideoAd")[1]);
        KsLoadManager.InterstitialAdListener inter = rec(KsLoadManager.InterstitialAdListener.class);
        // When the scene is null, the interstitial listener is forwarded unwrapped.
        w.loadInterstitialAd(null, inter);
        assertSame(inter, args.get("loadInterstitialAd")[1]);
        w.loadSplashScreenAd(scene, null);
        // Splash and full-screen loads wrap even a null listener. They are the only loads here
        // that add events, with numbers 7 and 9.
        assertTrue(args.get("loadSplashScreenAd")[1] instanceof SplashScreenAdListenerWrapper);
        w.loadFullScreenVideoAd(scene, null);
        assertTrue(args.get("loadFullScreenVideoAd")[1] instanceof FullScreenVideoAdListenerWrapper);
        assertEquals(List.of("g:5:7", "g:5:9"), s0_2.events());
    }

    @Test
    public void listWrappersHandleNullAndEmptyLists() {
        InterstitialAdListenerWrapper inter = new InterstitialAdListenerWrapper(null, "1");
        // For the interstitial wrapper, null input gives null and an empty list comes back as the
        // same instance.
        assertNull(inter.wrapAds(null));
        List<KsInterstitialAd> empty = Collections.emptyList();
        assertSame(empty, inter.wrapAds(empty));
        // A null element stays null at its position, while a real ad is wrapped.
        List<KsInterstitialAd> wrapped = inter.wrapAds(Arrays.asList(null, rec(KsInterstitialAd.class)));
        assertNull(wrapped.get(0));
        assertTrue(wrapped.get(1) instanceof InterstitialAdWrapper);
        // With a null delegate, the load callback must complete without throwing.
        inter.onInterstitialAdLoad(empty);

        FullScreenVideoAdListenerWrapper full = new FullScreenVideoAdListenerWrapper(null, "2");
        // Unlike the interstitial wrapper, the full-screen wrapper turns null into an empty list
        // and wraps even a null element.
        assertEquals(List.of(), full.wrapAds(null));
        assertTrue(full.wrapAds(Collections.singletonList(null)).get(0) instanceof FullScreenVideoAdWrapper);
        full.onFullScreenVideoAdLoad(null);
        full.onFullScreenVideoResult(null);

        // convertAds gives an empty list for both null and empty input.
        assertEquals(List.of(), new RewardVideoAdListenerWrapper(null, "3").convertAds(null));
        assertEquals(List.of(), new RewardVideoAdListenerWrapper(null, "3").convertAds(List.of()));

        new FeedAdListenerWrapper(rec(KsLoadManager.FeedAdListener.class), "4").onFeedAdLoad(null);
        // The feed wrapper hands null and empty lists to its listener as they are.
        assertNull(args.get("onFeedAdLoad")[0]);
        new FeedAdListenerWrapper(rec(KsLoadManager.FeedAdListener.class), "4").onFeedAdLoad(List.of());
        assertEquals(List.of(), args.get("onFeedAdLoad")[0]);

        new SplashScreenAdListenerWrapper(rec(KsLoadManager.SplashScreenAdListener.class), "6").onSplashScreenAdLoad(null);
        // Even a null splash ad reaches the listener as a SplashScreenAdWrapper, which can then be
        // shown.
        KsSplashScreenAd splash = loaded("onSplashScreenAdLoad");
        assertTrue(splash instanceof SplashScreenAdWrapper);
        splash.showSplashScreenAd();
        // Each wrapper reports h with its own code. Code 4 appears twice, once per onFeedAdLoad
        // call. Codes 2 and 6 appear once each, although those wrappers got two calls. wrapAds and
        // convertAds add nothing.
        assertEquals(List.of("h:1:13", "h:2:9", "h:4:10", "h:4:10", "h:6:7"), s0_2.events());
    }
}
