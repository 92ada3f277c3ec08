/*
 * Tests the timed scene trigger that TaskScheduler runs on the main looper, and how triggerMode
 * and HTMonitor state decide whether a tick switches the current scene to "0". The triggered
 * helper sets the mode and a 10 s interval and primes sceneCounter, lastAdTime and triggerCount.
 * It then sets scene "game", starts the scheduler and advances looper time by 5 s per tick. Config
 * and HTMonitor are static, so every case resets the values it depends on.
 */
package ads.scheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.ht.adsdk.ads.AdManager;
import com.ht.adsdk.ads.Ads;
import com.ht.adsdk.core.config.HTConfig;
import com.ht.adsdk.core.config.HTMonitor;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TickTriggerTest {
    private AdManager manager;

    @Before
    public void start() {
        // update(null) drops config left by another test, so each test starts from defaults.
        HTConfig.remote.update(null);
        HTConfig.adConfig.update(null);
        manager = new AdManager(Robolectric.buildActivity(Activity.class).setup().get());
        // Ads.triggerScene and Ads.getCurrScene act through this manager and scheduler.
        Ads.init(manager, TaskScheduler.getInstance());
    }

    /** Whether the ticks run so far have triggered scene "0" (interval 10 s: every 2 ticks). */
    private boolean triggered(int mode, int ticks, long lastAdTime, int pending) throws Exception {
        HTConfig.adConfig.update(new JSONObject().put("triggerMode", mode).put("triggerIntervalSecond", 10));
        HTMonitor.sceneCounter = 0;
        HTMonitor.lastAdTime = lastAdTime;
        HTMonitor.triggerCount.set(pending);
        // Starting from scene "game" means a result of "0" can only come from a trigger during the
        // ticks.
        Ads.triggerScene("game");
        TaskScheduler.getInstance().start(manager);
        // With 5 s per tick, two ticks give 10 s of looper time, which is one full interval.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5L * ticks));
        return Ads.getCurrScene().equals("0");
    }

    @Test
    public void mode1TriggersOnEachMultipleOfTheInterval() throws Exception {
        // After one tick (5 s) the interval is not reached. After two ticks (10 s) it is, and
        // sceneCounter, reset to 0 by the helper, ends at 2.
        assertFalse(triggered(1, 1, 0, 0));
        assertTrue(triggered(1, 2, 0, 0));
        assertEquals(2, HTMonitor.sceneCounter);
    }

    @Test
    public void mode2WaitsAFullIntervalSinceTheLastAd() throws Exception {
        assertTrue(triggered(2, 2, 0, 0));
        // Mode 2 triggers when the last ad was at time 0, but a last ad stamped at the current
        // time blocks the trigger over the same two ticks.
        assertFalse(triggered(2, 2, System.currentTimeMillis(), 0));
    }

    @Test
    public void mode3SkipsWhileATriggerIsPending() throws Exception {
        assertTrue(triggered(3, 2, 0, 0));
        // In mode 3, one pending trigger in triggerCount suppresses the trigger that fires when
        // none is pending.
        assertFalse(triggered(3, 2, 0, 1));
    }

    @Test
    public void anIntervalUnderOneTickTriggersOnEveryTick() throws Exception {
        // At the 10 s interval a sceneCounter of 1 is off the every-2-ticks beat. With a 3 s
        // interval, shorter than one tick, both modes still answer true.
        HTMonitor.sceneCounter = 1;
        HTMonitor.triggerCount.set(0);
        for (int mode : new int[] {1, 3}) {
            HTConfig.adConfig.update(new JSONObject().put("triggerMode", mode).put("triggerIntervalSecond", 3));
            assertTrue(HTMonitor.shouldTriggerAd());
        }
    }

    @Test
    public void aDisabledTypeIsNotSent() throws Exception {
        // Only type 2 is enabled remotely, while an insert ad id is configured, so only the type
        // switch can keep the interstitial from showing.
        HTConfig.remote.update(new JSONObject("{\"enabledAdTypes\":[2]}"));
        HTConfig.adConfig.update(new JSONObject("{\"insertAdId\":\"i\"}"));
        // A new manager is built after the config update, so it reads these values.
        manager = new AdManager(Robolectric.buildActivity(Activity.class).setup().get());
        TaskScheduler.getInstance().start(manager);

        assertFalse(manager.isAdEnabled(1));
        // Idling runs the scheduler's posted work, which is the point where a disabled type could
        // have been sent.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(UnifiedVivoInterstitialAd.showing());
    }
}
