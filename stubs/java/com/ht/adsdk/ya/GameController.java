/*
 * Stand-in for the game's own controller, which com.ht.adsdk.ads.Ads.pause() looks up by name and
 * whose static pause() it invokes: it counts the pauses the game received, so that a run can read
 * them back.
 */
package com.ht.adsdk.ya;

import java.util.concurrent.atomic.AtomicInteger;

public class GameController {
    private static final AtomicInteger PAUSES = new AtomicInteger();

    public static void pause() {
        PAUSES.incrementAndGet();
    }

    /** How many pauses the game received so far. */
    public static int pauses() {
        return PAUSES.get();
    }
}
