/*
 * Tests the static Ads calls after a full start. It checks the review flag, channel, scene,
 * message 17 re-showing the float icon, the reward tip toast, pause, and exit being refused while
 * an ad is on screen. Each test serves its own config, and @After stops the server.
 */
package com.ht.adsdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ht.adsdk.MainActivity;
import com.ht.adsdk.SdkRun;
import com.ht.adsdk.ya.GameController;
import com.ht.adsdk.core.config.HTMonitor;
import com.ht.server.HTServer;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdsCallsTest {
    private HTServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void smallCallsAnswerFromTheStartedSdk() throws Exception {
        // Review and the ad switch are on, and reward and float icon ids are set with the float
        // enabled, so the start shows a float icon.
        server = SdkRun.serve("{\"review\":true,\"adSwitch\":true,\"remote\":{},\"adConfig\":{"
                + "\"rewardVideoAdId\":\"r\",\"floatIconAdId\":\"f\",\"float\":{\"enabled\":true}}}");
        SdkRun.launch();
        // The icon shown at start-up is closed first, so the check before message 17 starts with
        // none on screen.
        SdkRun.await(() -> UnifiedVivoFloatIconAd.showing() != null);
        UnifiedVivoFloatIconAd.showing().close();

        assertTrue(Ads.isReview());
        assertEquals("vivo", Ads.getChannel());
        assertEquals(1L, (long) Ads.getEnterAppTimes());
        Ads.triggerScene("level_2");
        assertEquals("level_2", Ads.getCurrScene());

        assertNull(UnifiedVivoFloatIconAd.showing());
        // Message 17 shows the float icon again.
        Ads.sendAdMessage(17);
        SdkRun.await(() -> UnifiedVivoFloatIconAd.showing() != null);

        Ads.showRewardNotReadyTip();
        // The reward tip is a toast with this fixed text.
        assertEquals("广告加载中，请稍后", ShadowToast.getTextOfLatestToast());

        int pauses = GameController.pauses();
        Ads.pause();
        // pause reaches GameController exactly once and logs no "tryPause fail" line under HT_AD.
        assertEquals(pauses + 1, GameController.pauses());
        assertTrue(ShadowLog.getLogsForTag("HT_AD").stream().noneMatch(l -> l.msg.startsWith("tryPause fail")));
    }

    @Test
    public void exitWaitsWhileAnAdIsOnScreen() throws Exception {
        server = SdkRun.serve("{}");
        MainActivity activity = SdkRun.launch();

        HTMonitor.activeCount.set(1);
        // With one active ad, exit is refused.
        assertFalse(Ads.exit(activity));
        HTMonitor.activeCount.set(-2);
        // A negative active count is treated as no ad on screen: exit goes ahead and the count is
        // reset to 0.
        assertTrue(Ads.exit(activity));
        assertEquals(0, HTMonitor.activeCount.get());
    }
}
