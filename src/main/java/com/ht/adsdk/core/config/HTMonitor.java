/*
 * Shared static state for ad scheduling: counts of active and triggered ads, timestamps of the
 * last ad and scene events, the scene cool-down window and per-placement counts. Ads reads and
 * writes these fields directly. shouldTriggerAd decides from sceneCounter and the trigger mode
 * whether a timed ad is due. The cool-down helpers keep sceneCdDuration as whole seconds summed
 * across stamps. addTrCount raises an in-memory count, persists a running total and posts the
 * placement to "/track/tr".
 */
package com.ht.adsdk.core.config;

import android.app.Activity;

import com.ht.adsdk.core.api.HTApiCallback;
import com.ht.adsdk.core.api.HTApiClient;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import ads.config.AdLog;
import ads.config.PrefsUtil;
import ads.scheduler.TaskScheduler;

public class HTMonitor {
    public static final String TAG = "HT_AD_" + HTMonitor.class.getSimpleName();

    public static boolean enabled;
    /**
     * Created by the first addTrCount call; until then it is null, which getTrCount reports as 0
     * for every placement.
     */
    public static Map<String, Integer> trCounts;
    public static AtomicInteger activeCount = new AtomicInteger(0);
    public static AtomicInteger triggerCount = new AtomicInteger(0);
    public static long lastAdTime = 0;
    public static long lastSceneTime = 0;
    public static long lastShowTime = 0;
    public static long sceneResets = 0;
    public static long sceneCdStartTime = 0;
    public static long onlineStartTime = 0;
    public static long sceneCdDuration = 0;
    public static int sceneCounter = 0;
    public static int skipCount = 0;
    /**
     * Ads sets this back to 0 before each new insert, full-video or reward request.
     */
    public static Integer requestIndex = 0;
    public static long trCdStartTime = 0;
    /**
     * Starts at 0; addTrCount increments it and stores it under KEY_TR_TOTAL.
     */
    public static long trTotal = 0;

    public static String getTag() {
        return TAG;
    }

    public static int getTrCount(String placementType) {
        if (trCounts == null) {
            return 0;
        }
        Integer count = trCounts.get(placementType);
        return count != null ? count : 0;
    }

    /**
     * The window starts at -5 rather than 0, so the first cool-down needs five extra seconds: with
     * 30 s, the duration must climb from -5 to 30, i.e. 35 s accumulated. Nothing changes when no
     * cool-down is configured.
     */
    public static void initSceneCoolDown() {
        AdLog.d(TAG, "init getSceneCoolDownSecond: " + HTConfig.adConfig.getSceneCoolDownSecond());
        if (HTConfig.adConfig.getSceneCoolDownSecond() > 0) {
            sceneCdStartTime = System.currentTimeMillis();
            sceneCdDuration = -5;
        }
    }

    /**
     * Zero or a negative count both count as idle.
     */
    public static boolean isIdle() {
        return activeCount.get() <= 0;
    }

    /**
     * sceneCounter counts 5-second ticks. In mode 3 an ad is due on every positive multiple of
     * interval/5 s: a 30 s interval gives j = 6, so ticks 6, 12, 18. An interval under 5 s gives
     * j = 1, every tick.
     */
    public static boolean shouldTriggerAd() {
        if (HTConfig.adConfig.getTriggerMode().equals(3)) {
            long j = Math.max(1, HTConfig.adConfig.getTriggerIntervalSecond()
                    * 1000
                    / TaskScheduler.TICK_MILLIS);
            return triggerCount.get() == 0
                    && sceneCounter > 0
                    && sceneCounter % j == 0;
        }
        // Outside mode 3, sceneCounter ticks must first cover the interval; a 30 s interval with
        // 5000 ms ticks needs sceneCounter of 6 or more. Mode 1 then fires only on exact
        // multiples, and modes other than 1 and 2 always return false.
        if (sceneCounter * TaskScheduler.TICK_MILLIS >= HTConfig.adConfig.getTriggerIntervalSecond()
                * 1000) {
            if (HTConfig.adConfig.getTriggerMode().intValue() == 1) {
                long j = Math.max(1, HTConfig.adConfig.getTriggerIntervalSecond()
                        * 1000
                        / TaskScheduler.TICK_MILLIS);
                return triggerCount.get() == 0
                        && sceneCounter % j == 0;
            }
            // Once that minimum is met, mode 2 ignores tick multiples and needs the full interval
            // since lastAdTime: with a 30 s interval and the last ad 20 s ago, this returns false.
            if (HTConfig.adConfig.getTriggerMode().intValue() == 2) {
                return triggerCount.get() == 0
                        && System.currentTimeMillis() - lastAdTime
                        >= HTConfig.adConfig.getTriggerIntervalSecond()
                        * 1000;
            }
        }
        return false;
    }

    /**
     * Lifts negative counters to 0, then reports whether any ad is still active; triggerCount does
     * not affect the result.
     */
    public static boolean clampCounters() {
        if (activeCount.get() < 0) {
            activeCount.set(0);
        }
        if (triggerCount.get() < 0) {
            triggerCount.set(0);
        }
        return activeCount.get() > 0;
    }

    /**
     * Acts only when a cool-down is configured and a window has started. With withAccumulate false
     * it only moves the stamp, so the time since the previous stamp is discarded.
     */
    public static void updateSceneCoolDown(boolean withAccumulate) {
        if (HTConfig.adConfig.getSceneCoolDownSecond() > 0) {
            if (sceneCdStartTime > 0) {
                if (withAccumulate) {
                    long elapsed = (System.currentTimeMillis() - sceneCdStartTime) / 1000;
                    sceneCdDuration += elapsed;
                }
                sceneCdStartTime = System.currentTimeMillis();
            }
        }
    }

    /**
     * The first call creates the map, and each call adds 1 for its placement. It also raises
     * trTotal and stores it, then posts the placement asynchronously. Success is ignored and
     * failure only logged, so the local counts stand either way.
     */
    public static void addTrCount(Activity context, String placementType) {
        if (trCounts == null) {
            trCounts = new HashMap<>();
            trCounts.put(placementType, 1);
        } else {
            Integer count = trCounts.get(placementType);
            if (count != null) {
                trCounts.put(placementType, ++count);
            } else {
                trCounts.put(placementType, 1);
            }
        }

        trTotal++;
        PrefsUtil.putLong(
                context.getApplicationContext(), "KEY_TR_TOTAL", trTotal);
        Map<String, Object> params = new HashMap<>();
        params.put("placementType", placementType);
        HTApiClient.getInstance().asyncPost(
                "/track/tr",
                params,
                new HTApiCallback() {
                    @Override
                    public void onSuccess(String body) {
                    }

                    @Override
                    public void onFail(String error) {
                        AdLog.d(getTag(), "addTrCount fail: " + error);
                    }
                });
    }
}
