/*
 * Tests Ads.triggerScene after a full SDK start. Each test passes adConfig overrides to start.
 * Then trigger zeroes Ads' private lastTriggerTime, calls triggerScene and settles Ads' pool and
 * the main looper. The assertions read the scene count map, HTMonitor's active count and cooldown
 * clocks, and the recorded analytics events. A test that opens an interstitial closes it so
 * activeCount ends at zero.
 */
package com.ht.adsdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ht.adsdk.core.config.HTMonitor;
import com.umeng.analytics.MobclickAgent;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;

import org.junit.Test;

/**
 * Ads.triggerScene after the start, on the complex table of stubs/ht-config.json: "level_end"
 * gives type 2 (full video) on its first trigger, scene "0" type 1 (insert) then 5.
 */
public class SceneTriggerTest extends ShowsTestBase {

    static void trigger(String scene) throws Exception {
        // Zeroed before every call, so each trigger in a test starts from the same lastTriggerTime
        // as the first one.
        field("lastTriggerTime").setLong(null, 0);
        Ads.triggerScene(scene);
        // The assertions only hold after settle, which waits for the pool tasks to end and then
        // runs what they posted to the main looper.
        settle();
    }

    @Test
    public void sceneIsLoggedCountedAndShowsItsAd() throws Exception {
        start("{\"sceneCoolDownSecond\":0}");
        // Drops the events logged during the start, so only this trigger's events are checked.
        MobclickAgent.clear();
        trigger("level_end");
        assertEquals("level_end", Ads.getCurrScene());
        assertTrue(MobclickAgent.events().contains("um_scene_level_end"));
        assertEquals(1, (int) sceneTimes().get("level_end"));
        assertEquals(1, HTMonitor.activeCount.get());
        UnifiedVivoInterstitialAd.showing().close();
    }

    @Test
    public void sceneCooldownSkipsAndRollsTheCountBack() throws Exception {
        start("{\"sceneCoolDownSecond\":30}");
        trigger("level_end");
        // With a 30 s cooldown the first trigger is skipped. The map still holds level_end, but at
        // 0, and no ad is active.
        assertEquals(0, (int) sceneTimes().get("level_end"));
        assertEquals(0, HTMonitor.activeCount.get());
        // The first cooldown starts at -5 s: 35 s reach the 30 s.
        HTMonitor.sceneCdStartTime -= 35_000;
        trigger("level_end");
        assertEquals(1, (int) sceneTimes().get("level_end"));
        assertEquals(0, HTMonitor.sceneCdDuration);
        assertEquals(1, HTMonitor.activeCount.get());
        UnifiedVivoInterstitialAd.showing().close();
    }

    @Test
    public void modeTwoWaitsTimesFiveSecondsSinceTheLastAd() throws Exception {
        start("{\"triggerMode\":2}");
        // The test expects mode 2 to wait 5 s per counted trigger plus one. With none counted the
        // wait is 5 s, so 4 s is refused and 5 s passes.
        HTMonitor.lastAdTime = System.currentTimeMillis() - 4_000;
        trigger("0");
        assertEquals(0, (int) sceneTimes().get("0"));
        assertEquals(0, HTMonitor.activeCount.get());
        HTMonitor.lastAdTime = System.currentTimeMillis() - 5_000;
        trigger("0");
        assertEquals(1, HTMonitor.activeCount.get());
        UnifiedVivoInterstitialAd.showing().close();
        // One trigger is counted now, so the wait is 10 s. At 9 s the trigger is refused and the
        // count stays 1.
        HTMonitor.lastAdTime = System.currentTimeMillis() - 9_000;
        trigger("0");
        assertEquals(1, (int) sceneTimes().get("0"));
        HTMonitor.lastAdTime = System.currentTimeMillis() - 10_000;
        trigger("0");
        // The second trigger reached the table's last entry, which ends the chain.
        assertEquals(0, (int) sceneTimes().get("0"));
    }
}
