/*
 * Tests Ads.showRewardVideo after a start on a given config. The outcome reaches the game through
 * the calls AdsNatives records: a completed video gives showRewardVideoComplete, and an error, an
 * early close or a skipped request gives showRewardVideoFailure. triggerCount is 1 while a video
 * is on screen. afterDebounce is called between requests, and AdSwitch off rewards without showing
 * anything.
 */
package com.ht.adsdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ht.adsdk.core.config.HTMonitor;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import ads.config.AdSwitch;
import engine.AdsNatives;

/** Ads.showRewardVideo after the start: the game is told through Ads' natives. */
public class RewardVideoTest extends ShowsTestBase {

    @Test
    public void completedVideoRewardsTheGame() throws Exception {
        start("{}");
        ArrayList<Object> args = new ArrayList<>(List.of("coins"));
        Ads.showRewardVideo(args);
        idle();
        // The request's argument list is kept by identity as Ads.rewardArgs.
        assertSame(args, Ads.rewardArgs);
        UnifiedVivoRewardVideoAd video = UnifiedVivoRewardVideoAd.showing();
        // While the video is on screen, one trigger is pending.
        assertEquals(1, HTMonitor.triggerCount.get());
        video.complete();
        video.close();
        idle();
        // Completing and then closing clears the pending trigger and reports a single completion.
        assertEquals(0, HTMonitor.triggerCount.get());
        assertEquals(List.of("showRewardVideoComplete"), AdsNatives.calls());
    }

    @Test
    public void videoErrorAndEarlyCloseFailAndAdsOffRewardsAtOnce() throws Exception {
        start("{}");
        Ads.showRewardVideo(new ArrayList<>());
        idle();
        // An error from the showing video is reported as a failure.
        UnifiedVivoRewardVideoAd.showing().fail(2, "broken");
        afterDebounce();
        // The failed ad was played on arrival, so this request loads a new one.
        Ads.showRewardVideo(new ArrayList<>());
        idle();
        // Closing without completing is also a failure.
        UnifiedVivoRewardVideoAd.showing().close();
        idle();
        afterDebounce();
        // With ads switched off, no video appears and the reward is reported as complete at once.
        AdSwitch.enabled = false;
        Ads.showRewardVideo(new ArrayList<>());
        assertNull(UnifiedVivoRewardVideoAd.showing());
        assertEquals(List.of("showRewardVideoFailure", "showRewardVideoFailure", "showRewardVideoComplete"),
                AdsNatives.calls());
    }

    @Test
    public void firstSkipTimesRequestsFail() throws Exception {
        // With rewardSkipTimes 2, the first two requests fail, and only the third shows a video.
        start("{\"rewardSkipTimes\":2}");
        for (int i = 0; i < 3; i++) {
            afterDebounce();
            Ads.showRewardVideo(new ArrayList<>());
            idle();
        }
        assertEquals(List.of("showRewardVideoFailure", "showRewardVideoFailure"), AdsNatives.calls());
        // The third video is still open when the calls are checked, so they hold only the two
        // failures. Closing it here ends the test without leaving it on screen.
        UnifiedVivoRewardVideoAd.showing().close();
    }
}
