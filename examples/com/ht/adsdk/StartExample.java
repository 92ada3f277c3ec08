/*
 * Boots the SDK in a Robolectric host against an HTServer started from a JSON file. The server URL
 * goes into a system property before MainActivity is built. The test then alternates real sleeps
 * with main-looper idling until the activity's adManager appears, and advances the looper through
 * thirteen 5-second steps. It prints config values, adapter states, the tick count and
 * TaskScheduler's log lines, then makes one show-end call and one tr call itself. Finally it waits
 * for a /track/tr post before printing what the server received. Work runs both off the main
 * thread and on the main looper, so every wait mixes Thread.sleep with idle.
 */
package com.ht.adsdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ht.adsdk.ads.AdManager;
import com.ht.adsdk.ads.Ads;
import com.ht.adsdk.core.api.HTApiClient;
import com.ht.adsdk.core.config.AdConfig;
import com.ht.adsdk.core.config.HTConfig;
import com.ht.adsdk.core.config.HTMonitor;
import com.ht.server.HTServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.nio.file.Paths;
import java.time.Duration;

import ads.region.AdFormat;
import ads.scheduler.TaskScheduler;
import ads.tracking.AdTracker;

/**
 * The host's part: the HT server stand-in started on stubs/ht-config.json, the SDK pointed at it
 * (ht.api.base), MainActivity launched and one minute of 5-second ticks run; then what the SDK
 * loaded, built, handled and posted, after the host's own show-end and tr calls. Run: mvn -q test -Dtest=StartExample
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        HTServer server = HTServer.start(Paths.get("stubs/ht-config.json"));
        // Set before the activity is built, so anything the SDK reads during setup already points
        // at the server.
        System.setProperty(HTApiClient.BASE_PROPERTY, server.url());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls up to 500 times, 10 ms apart, which is about 5 s of sleep, until adManager is set.
        // Sleeping lets off-thread work advance, and idling runs what it posts back. If adManager
        // never appears, the loop just ends and the reads of m below throw.
        for (int i = 0; i < 500 && activity.adManager == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Thirteen 5 s steps move the looper clock 65 s, which covers a minute of ticks. The 100
        // ms sleeps let background work catch up between steps.
        for (int i = 0; i < 13; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            Thread.sleep(100);
        }
        // Runs whatever the last step posted without moving the clock further.
        shadowOf(Looper.getMainLooper()).idle();

        AdConfig config = HTConfig.adConfig;
        // get(0) is the first request the server recorded for /config; it throws if none arrived.
        System.out.println("config asked with " + server.received("/config").get(0));
        System.out.println("config loaded: review " + HTConfig.isReview() + ", banner " + HTConfig.remote.getBannerId()
                + ", insert " + config.getInsertAdId() + ", full video " + config.getFullVideoAdId()
                + ", reward " + config.getRewardVideoAdId() + ", float icon " + config.getFloatIconAdId()
                + ", native express " + config.getNativeExpressAdId() + ", trigger mode " + config.getTriggerMode()
                + " every " + config.getTriggerIntervalSecond() + " s");
        AdManager m = activity.adManager;
        System.out.println("adapters built: banner enabled " + m.banner.isEnabled()
                + ", float icon enabled " + m.floatIconAd.isEnabled() + ", reward available " + m.rewardVideoAd.isAvailable()
                + ", insert ready " + m.insertAd.isReady() + ", full video ready " + m.fullVideoAd.isReady()
                + ", native express initialized " + m.nativeExpressAd.isInitialized()
                + ", float buttons " + m.floatButtons.getClass().getSimpleName()
                + ", ad sender " + m.adSender.getClass().getSimpleName());
        System.out.println("ticks run: " + HTMonitor.sceneCounter + ", current scene " + Ads.getCurrScene());
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TaskScheduler.TAG)) {
            System.out.println("scheduler: " + item.msg);
        }
        // The host's own tracking calls: a show-end event and a tr count.
        AdTracker.getInstance().trackAdShowEnd(activity, AdFormat.Type.INSERT, config.getInsertAdId(), AdFormat.Result.success, null);
        // The tr count is keyed by the enum constant's name, "INSERT".
        HTMonitor.addTrCount(activity, AdFormat.Type.INSERT.name());
        // Same polling as above, until at least one /track/tr post is recorded. /track/event has
        // no wait of its own, so it shows only what arrived by then.
        for (int i = 0; i < 500 && server.received("/track/tr").isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("tracked: " + server.received("/track/event"));
        System.out.println("tr posted: " + server.received("/track/tr"));
        server.stop();
    }
}
