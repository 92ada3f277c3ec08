/*
 * Static entry point that routes the game's ad requests to the AdHost and HTHandler given to init;
 * init must run first because every other method dereferences them without a null check.
 * Interstitial and full-video calls share one 1000 ms debounce and a cool-down measured from
 * HTMonitor.lastAdTime. They then pick an ad type from HTConfig.adConfig using per-kind call
 * counters. triggerScene counts calls per scene on a background pool. For scene "0" it requests an
 * ad directly; for other scenes it posts MSG_SHOW_AD, gated by the trigger mode and the scene
 * cool-down kept in HTMonitor.
 */
package com.ht.adsdk.ads;

import android.app.Activity;
import android.os.Bundle;
import android.os.Message;

import com.ht.adsdk.core.config.HTConfig;
import com.ht.adsdk.core.config.HTMonitor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadFactory;

import ads.host.AdHost;
import ads.host.HTHandler;
import ads.scheduler.TaskScheduler;

import ads.config.ComplexAdHelper;
import ads.config.AdLog;
import ads.config.PrefsUtil;

public class Ads {
    private static final String TAG = "HT_AD_" + Ads.class.getSimpleName();

    private static AdHost mAdManager;
    private static HTHandler mHTHandler;

    /**
     * Holds the args of the last reward request that passed the skip check, set just before
     * showVideo(true); a rejected request leaves the previous value in place.
     */
    public static ArrayList<Object> rewardArgs;
    /**
     * Set on every triggerScene call before the 300 ms debounce, so it holds the latest scene even
     * when that trigger is dropped.
     */
    private static String currScene;

    /**
     * Per-kind counters, raised only for calls that pass every gate and never reset here; they
     * drive the first-show and every-Nth choices below.
     */
    private static int insertCount = 0;
    private static int fullVideoCount = 0;
    private static int rewardVideoCount = 0;

    /**
     * Shared by showInsert, showFullVideo and showRewardVideo, so a call of any kind within 1000
     * ms of an accepted call of any kind is dropped.
     */
    private static long lastShowTime = 0;
    private static long lastTriggerTime = 0;
    /**
     * Times each scene passed the 300 ms debounce, updated on pool threads and handed to
     * ComplexAdHelper; a trigger skipped by a cool-down rolls its count back so that call does not
     * count.
     */
    private static final Map<String, Integer> triggerSceneMap = new ConcurrentHashMap<>();

    /**
     * Three core threads from SdkThreadFactory; triggerScene runs its counting and ad decision
     * here, off the caller's thread.
     */
    private static final ScheduledThreadPoolExecutor sThreadPoolExecutor = new ScheduledThreadPoolExecutor(3, new SdkThreadFactory());

    public static void init(AdHost adManager, HTHandler htHandler) {
        mAdManager = adManager;
        mHTHandler = htHandler;
    }

    public static boolean exit(Activity activity) {
        return mAdManager.canShowAd(activity);
    }

    /**
     * Stored value under KEY_ENTER_APP_TIMES, or 0 when nothing is stored.
     */
    public static Long getEnterAppTimes() {
        return PrefsUtil.getLong(
                mAdManager.getApplication().getApplicationContext(),
                "KEY_ENTER_APP_TIMES", 0L);
    }

    public static String getCurrScene() {
        return currScene;
    }

    public static void showInsert() {
        AdLog.d(TAG, "showInsert by ads.");

        // Calls at t=0 and t=600 ms: the second is ignored, and one at t=1000 passes. The stamp is
        // taken before the cool-down check, so a call blocked by the cool-down still restarts the
        // 1000 ms window.
        if (System.currentTimeMillis() - lastShowTime >= 1000) {
            lastShowTime = System.currentTimeMillis();
            if (insertCoolDown()) {
                insertCount++;
                HTMonitor.requestIndex = 0;
                // With first-insert reward on and a complex interval of 3, call 1 shows a
                // non-reward video, calls 3, 6 and 9 use the complex type, and the rest use the
                // plain insert type. An interval of 0 skips the complex branch, so no modulo by
                // zero occurs.
                if (insertCount == 1
                        && HTConfig.adConfig.isFirstInsertReward()) {
                    mAdManager.getDisplayHelper().showVideo(false);
                } else if (HTConfig.adConfig.getInsertComplexInterval() > 0
                        && (insertCount % HTConfig.adConfig.getInsertComplexInterval() == 0)) {
                    mAdManager.isAdEnabled(HTConfig.adConfig.getInsertComplexAdType());
                } else {
                    mAdManager.isAdEnabled(HTConfig.adConfig.getInsertAdType());
                }
            }
        }
    }

    public static void showFullVideo() {
        AdLog.d(TAG, "showFullVideo by ads.");

        if (System.currentTimeMillis() - lastShowTime >= 1000) {
            lastShowTime = System.currentTimeMillis();
            if (insertCoolDown()) {
                fullVideoCount++;
                HTMonitor.requestIndex = 0;
                // Only the first accepted full-video call can be swapped for a non-reward video;
                // every later one uses the full-video type.
                if (fullVideoCount == 1
                        && HTConfig.adConfig.isFirstFullVideoReward()) {
                    mAdManager.getDisplayHelper().showVideo(false);
                } else {
                    mAdManager.isAdEnabled(HTConfig.adConfig.getFullVideoAdType());
                }
            }
        }
    }

    public static void showRewardVideo(ArrayList<Object> args) {
        AdLog.d(TAG, "showRewardVideo by ads.");

        // No cool-down check here. With getRewardSkipTimes 2, accepted calls 1 and 2 are reported
        // as failures and call 3 shows the video. A call inside the 1000 ms window fails without
        // raising the counter or moving the stamp.
        if (System.currentTimeMillis() - lastShowTime >= 1000) {
            lastShowTime = System.currentTimeMillis();
            rewardVideoCount++;
            HTMonitor.requestIndex = 0;
            if (rewardVideoCount > HTConfig.adConfig.getRewardSkipTimes()) {
                rewardArgs = args;
                mAdManager.getDisplayHelper().showVideo(true);
            } else {
                AdsListener.showRewardVideoFailure(args);
            }
        } else {
            AdsListener.showRewardVideoFailure(args);
        }
    }

    /**
     * Bodies come from a native library; calling any of these before it is loaded throws
     * UnsatisfiedLinkError.
     */
    public static native void showRewardVideoComplete();

    public static native void showRewardVideoFailure();

    public static native void showGameNewReward(int scoreToAdd);

    public static void showRewardNotReadyTip() {
        mAdManager.getDisplayHelper().showLoadingToast();
    }

    public static void showBanner() {
        AdLog.d(TAG, "showBanner by ads.");
        mAdManager.getBanner().loadAd();
    }

    public static void showComplexAd(Integer complexAdId) {
        AdLog.d(TAG, "showComplexAd by ads: " + complexAdId);
        mAdManager.isAdEnabled(complexAdId);
    }

    public static boolean isReview() {
        return HTConfig.isReview();
    }

    public static void triggerBanner(boolean off) {
        mAdManager.setAdEnabled(off);
    }

    public static void triggerScene(String scene) {
        AdLog.d(TAG, "triggerScene by ads.");
        currScene = scene;

        // Triggers within 300 ms of the last accepted one return here, after currScene has already
        // been updated.
        if (System.currentTimeMillis() - lastTriggerTime < 300) {
            return;
        }

        lastTriggerTime = System.currentTimeMillis();

        // Scene "0" is never logged, but it still runs the ad logic below.
        if (HTConfig.sceneLogEnabled && !scene.equals("0")) {
            Message msg = new Message();
            Bundle data = new Bundle();
            data.putString("scene", scene);
            msg.setData(data);
            msg.what = TaskScheduler.MSG_SCENE_LOG;
            mHTHandler.sendMessage(msg, 0);
        }

        sThreadPoolExecutor.execute(() -> {
            // A missing entry counts as 0, so the first call for a scene gives times = 1.
            Integer times = triggerSceneMap.get(scene);
            if (null == times) {
                times = 0;
            }
            times++;
            triggerSceneMap.put(scene, times);
            int adType = ComplexAdHelper.resolveComplexAdId(scene, times, triggerSceneMap);
            AdLog.d(TAG, "getComplexAdTypeByScene, scene: " + scene + ", times: " + times + ", adType: " + adType);

            // A result of 0 means no ad for this call; the raised count stays stored.
            if (adType == 0) {
                return;
            }

            if (scene.equals("0")) {
                // In mode 2 the required gap grows with the count: times 3 needs 15000 ms since
                // lastAdTime. When it is too soon the count is rolled back, so the next call
                // retries with the same times.
                if (HTConfig.adConfig.getTriggerMode().intValue() == 2
                        && System.currentTimeMillis() - HTMonitor.lastAdTime < times * 5000L) {
                    triggerSceneMap.put(scene, times - 1);
                    return;
                }

                // Scene "0" requests through the AdSender directly, and only while triggerCount is
                // zero or below.
                if (HTMonitor.triggerCount.get() <= 0) {
                    mAdManager.getAdSender().requestAd(adType);
                    if (HTConfig.adConfig.getTriggerMode().intValue() == 2) {
                        // After a mode-2 request with a cool-down configured, a fresh window
                        // starts now with duration 0.
                        if (HTConfig.adConfig.getSceneCoolDownSecond() > 0) {
                            HTMonitor.sceneCdStartTime = System.currentTimeMillis();
                            HTMonitor.sceneCdDuration = 0;
                            AdLog.d(TAG, "scene cd duration reset");
                        }
                    }
                }
            } else {
                if (HTMonitor.triggerCount.get() > 0) {
                    HTMonitor.triggerCount.set(0);
                }

                // Whole seconds since the last stamp are added to sceneCdDuration and the stamp
                // moves to now. With a 30 s cool-down, duration 20 plus 12 s elapsed gives 32, so
                // the ad goes ahead and the duration resets. With 5 s elapsed the total is 25, so
                // the trigger is skipped and its count rolled back. Partial seconds are dropped on
                // each call.
                if (HTConfig.adConfig.getSceneCoolDownSecond() > 0) {
                    long elapsed = (System.currentTimeMillis() - HTMonitor.sceneCdStartTime) / 1000;
                    HTMonitor.sceneCdDuration += elapsed;
                    HTMonitor.sceneCdStartTime = System.currentTimeMillis();
                    if (HTMonitor.sceneCdDuration < HTConfig.adConfig.getSceneCoolDownSecond()) {
                        triggerSceneMap.put(scene, times - 1);
                        AdLog.d(TAG, "skip trigger by scene cd, duration: " + HTMonitor.sceneCdDuration);
                        return;
                    }

                    HTMonitor.sceneCdDuration = 0;
                    AdLog.d(TAG, "scene cd duration reset");
                }

                // Other scenes hand the chosen type to the HTHandler as MSG_SHOW_AD instead of
                // requesting the ad here.
                Message msg = new Message();
                Bundle data = new Bundle();
                data.putInt("adType", adType);
                msg.setData(data);
                msg.what = TaskScheduler.MSG_SHOW_AD;
                mHTHandler.sendMessage(msg, 0);
            }
        });
    }

    public static void sendAdMessage(int type) {
        mHTHandler.schedule(type, 0);
    }

    public static String getChannel() {
        return HTConfig.channel;
    }

    /**
     * True when no insert cool-down is set, or when more than that many whole seconds have passed
     * since HTMonitor.lastAdTime. A 30 s cool-down needs (now - lastAdTime) / 1000 of 31 or more.
     * Every true result also clears a positive triggerCount.
     */
    private static boolean insertCoolDown() {
        if (HTConfig.adConfig.getInsertCoolDownSecond() > 0) {
            if ((System.currentTimeMillis() - HTMonitor.lastAdTime) / 1000 > HTConfig.adConfig.getInsertCoolDownSecond()) {
                if (HTMonitor.triggerCount.get() > 0) {
                    HTMonitor.triggerCount.set(0);
                }
                return true;
            }

            return false;
        }

        if (HTMonitor.triggerCount.get() > 0) {
            HTMonitor.triggerCount.set(0);
        }
        return true;
    }

    /**
     * Looks up a public static no-arg pause method by reflection, so this class has no
     * compile-time dependency on GameController; the listed lookup and invocation failures are
     * only logged.
     */
    public static void pause() {
        try {
            Class<?> clazz = Class.forName("com.ht.adsdk.ya.GameController");
            Method method = clazz.getMethod("pause");
            method.invoke(null);
        } catch (ClassNotFoundException | IllegalAccessException | NoSuchMethodException | InvocationTargetException e) {
            AdLog.log("tryPause fail. msg=" + e.getMessage());
        }
    }

    /**
     * Each pool thread is a daemon, so it does not keep the JVM alive. Each runs at maximum
     * priority under the same name, and its uncaught exceptions are logged instead of going to the
     * default handler.
     */
    public static class SdkThreadFactory implements ThreadFactory {
        private SdkThreadFactory() {
        }

        @Override
        public Thread newThread(Runnable r) {
            Thread result = new Thread(r, "HT:Ads:shared");
            result.setDaemon(true);
            result.setPriority(Thread.MAX_PRIORITY);
            result.setUncaughtExceptionHandler((t, e) ->
                    AdLog.error("Caught unhandled exception", e));

            return result;
        }
    }
}
