/*
 * Stand-in for the game engine's side of com.ht.adsdk.ads.Ads: the C natives in stubs/jni (loaded
 * as "adsnatives") call record with each call the game would receive, e.g. "showRewardVideoComplete"
 * or "showGameNewReward:5", so that a run can read them back.
 */
package engine;

import java.util.ArrayList;
import java.util.List;

public class AdsNatives {
    private static final List<String> CALLS = new ArrayList<>();

    /** What the game was told so far, oldest first. */
    public static synchronized List<String> calls() { return new ArrayList<>(CALLS); }

    public static synchronized void clear() { CALLS.clear(); }

    static synchronized void record(String call) {
        CALLS.add(call);
    }
}
