/*
 * Exercises KsLoadManagerWrapper as a JUnit test. Five loads of different ad kinds go through the
 * wrapper, each with an anonymous listener that appends every callback to one shared list. On a
 * successful load, that listener attaches a recording interaction listener to each delivered ad
 * and shows it. s0_2 is cleared before the first load and read only after all five load calls have
 * returned. Nothing is asserted: the events and the listener lines are printed for reading, so the
 * test fails only if a call throws.
 */
package ad;

import ad.loader.KsLoadManagerWrapper;

import com.kwad.sdk.api.KsFeedAd;
import com.kwad.sdk.api.KsFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.kwad.sdk.api.StandInKsLoadManager;
import com.vivo.mobilead.util.s0_2;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The caller's part of the Kuaishou wrappers: wrap a load manager (the stand-in), load each kind of
 * ad with a listener of its own, show what loads, then print what s0_2 recorded and what the
 * listeners received.
 */
public class KuaishouExample {
    /**
     * Every callback line from every listener, in arrival order. The load listeners and the proxy
     * interaction listeners both write here, and the test prints it last.
     */
    private final List<String> received = new ArrayList<>();

    /** An interaction listener of the given type that notes each callback it gets. */
    private <T> T interactions(Class<T> type, String kind) {
        // Builds a dynamic proxy for the given interface, so one handler covers every method the
        // interface declares. Each call appends "kind: methodName" and returns null, which fits
        // methods declared void.
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            received.add(kind + ": " + method.getName());
            return null;
        }));
    }

    private void note(String kind, String callback, List<?> ads) {
        // Records the delivered ads by their runtime simple class names, so the line shows whether
        // the list holds the wrapper's own types or the underlying ones. An empty list prints as
        // [].
        received.add(kind + ": " + callback + " " + ads.stream().map(ad -> ad.getClass().getSimpleName()).collect(Collectors.toList()));
    }

    @Test
    public void loadAndShowEachKind() {
        // Cleared before any load, so the events printed at the end start from this test's calls.
        s0_2.clear();
        // From here on the caller sees only the KsLoadManager interface, exactly as it would with
        // an unwrapped manager.
        KsLoadManager manager = new KsLoadManagerWrapper(new StandInKsLoadManager());

        manager.loadFeedAd(new KsScene(1001), new KsLoadManager.FeedAdListener() {
            @Override
            public void onError(int code, String msg) {
                received.add("feed: onError " + code + " " + msg);
            }

            @Override
            public void onFeedAdLoad(List<KsFeedAd> ads) {
                note("feed", "onFeedAdLoad", ads);
                for (KsFeedAd ad : ads) {
                    // The listener is set before show, so callbacks raised by showing already
                    // reach the recording proxy. When the ad is a FeedAdWrapper, it wraps this
                    // proxy in a FeedAdInteractionWrapper before passing it on.
                    ad.setAdInteractionListener(interactions(KsFeedAd.AdInteractionListener.class, "feed"));
                    ad.showFeedAd();
                }
            }
        });

        // Reward and full-screen listeners each have two success callbacks. Only the ...AdLoad one
        // attaches a listener and shows the ads; the ...Result one only records what arrived.
        manager.loadRewardVideoAd(new KsScene(1002), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                received.add("reward: onError " + code + " " + msg);
            }

            @Override
            public void onRewardVideoResult(List<KsRewardVideoAd> ads) {
                note("reward", "onRewardVideoResult", ads);
            }

            @Override
            public void onRewardVideoAdLoad(List<KsRewardVideoAd> ads) {
                note("reward", "onRewardVideoAdLoad", ads);
                for (KsRewardVideoAd ad : ads) {
                    ad.setRewardAdInteractionListener(interactions(KsRewardVideoAd.RewardAdInteractionListener.class, "reward"));
                    ad.showRewardVideoAd();
                }
            }
        });

        manager.loadFullScreenVideoAd(new KsScene(1003), new KsLoadManager.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                received.add("full-screen: onError " + code + " " + msg);
            }

            @Override
            public void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads) {
                note("full-screen", "onFullScreenVideoResult", ads);
            }

            @Override
            public void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads) {
                note("full-screen", "onFullScreenVideoAdLoad", ads);
                for (KsFullScreenVideoAd ad : ads) {
                    ad.setFullScreenVideoAdInteractionListener(
                            interactions(KsFullScreenVideoAd.FullScreenVideoAdInteractionListener.class, "full-screen"));
                    ad.showFullScreenVideoAd();
                }
            }
        });

        // Interstitial and splash listeners also receive onRequestResult, which is recorded as a
        // bare count rather than as ads.
        manager.loadInterstitialAd(new KsScene(1004), new KsLoadManager.InterstitialAdListener() {
            @Override
            public void onError(int code, String msg) {
                received.add("interstitial: onError " + code + " " + msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
                received.add("interstitial: onRequestResult " + adNumber);
            }

            @Override
            public void onInterstitialAdLoad(List<KsInterstitialAd> ads) {
                note("interstitial", "onInterstitialAdLoad", ads);
                for (KsInterstitialAd ad : ads) {
                    ad.setAdInteractionListener(interactions(KsInterstitialAd.AdInteractionListener.class, "interstitial"));
                    ad.showInterstitialAd();
                }
            }
        });

        manager.loadSplashScreenAd(new KsScene(1005), new KsLoadManager.SplashScreenAdListener() {
            @Override
            public void onError(int code, String msg) {
                received.add("splash: onError " + code + " " + msg);
            }

            @Override
            public void onRequestResult(int adNumber) {
                received.add("splash: onRequestResult " + adNumber);
            }

            @Override
            public void onSplashScreenAdLoad(KsSplashScreenAd ad) {
                // The splash callback delivers a single ad, so it is put in a one-element list to
                // reuse note. List.of throws NullPointerException if ad is null.
                note("splash", "onSplashScreenAdLoad", List.of(ad));
                ad.setSplashScreenAdInteractionListener(
                        interactions(KsSplashScreenAd.SplashScreenAdInteractionListener.class, "splash"));
                ad.showSplashScreenAd();
            }
        });

        // Printed in two blocks, s0_2's events first and then the listener lines; the key in this
        // header is text for the reader and is not checked.
        System.out.println("s0_2 recorded (method:posId:type; g request, h load, e click, f show):");
        s0_2.events().forEach(event -> System.out.println("  " + event));
        System.out.println("the listeners received:");
        received.forEach(line -> System.out.println("  " + line));
    }
}
