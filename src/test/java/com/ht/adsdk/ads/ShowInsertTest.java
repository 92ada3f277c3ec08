/*
 * Tests Ads' show entry points against the vivo interstitial and reward-video classes. Each test
 * starts the SDK with adConfig overrides, calls a show and runs the main looper with idle. It then
 * drives the showing ad with click, complete and close. The checks read HTMonitor's active and
 * trigger counts, Ads' private per-type counters and the calls recorded by AdsNatives. Ads drops a
 * show within 1 s of the last one, so a test that shows more than once calls afterDebounce in
 * between.
 */
package com.ht.adsdk.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.ht.adsdk.core.config.HTMonitor;
import com.vivo.mobilead.unified.interstitial.UnifiedVivoInterstitialAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import engine.AdsNatives;

/** Ads.showInsert, showFullVideo and showComplexAd after the start, and the insert rules. */
public class ShowInsertTest extends ShowsTestBase {

    @Test
    public void insertShowsAndCloses() throws Exception {
        start("{}");
        Ads.showInsert();
        idle();
        UnifiedVivoInterstitialAd ad = UnifiedVivoInterstitialAd.showing();
        assertNotNull(ad);
        assertEquals(1, HTMonitor.activeCount.get());
        ad.click();
        ad.close();
        // After click and close, no ad is counted as active and no interstitial is showing.
        assertEquals(0, HTMonitor.activeCount.get());
        assertNull(UnifiedVivoInterstitialAd.showing());
    }

    @Test
    public void fullVideoShowsAndCloses() throws Exception {
        start("{}");
        Ads.showFullVideo();
        idle();
        UnifiedVivoInterstitialAd ad = UnifiedVivoInterstitialAd.showing();
        assertEquals(1, HTMonitor.activeCount.get());
        ad.complete();
        ad.close();
        assertEquals(0, HTMonitor.activeCount.get());
        // The ad was completed before closing, and fullVideoCount counts this one show.
        assertEquals(1, field("fullVideoCount").getInt(null));
    }

    @Test
    public void complexAdShowsItsType() throws Exception {
        start("{}");
        Ads.showComplexAd(3);
        idle();
        // Complex type 3 is expected to show as a reward video, not an interstitial.
        assertNotNull(UnifiedVivoRewardVideoAd.showing());
        UnifiedVivoRewardVideoAd.showing().close();
        idle();
    }

    @Test
    public void showsWithinOneSecondAreDropped() throws Exception {
        start("{}");
        Ads.showInsert();
        // This second insert and the reward video fall within the 1 s debounce. Only the reward
        // video tells the native side, through showRewardVideoFailure.
        Ads.showInsert();
        Ads.showRewardVideo(new ArrayList<>());
        assertEquals(1, field("insertCount").getInt(null));
        assertEquals(0, field("rewardVideoCount").getInt(null));
        assertEquals(List.of("showRewardVideoFailure"), AdsNatives.calls());
        afterDebounce();
        Ads.showInsert();
        assertEquals(2, field("insertCount").getInt(null));
    }

    @Test
    public void insertWaitsMoreWholeSecondsThanTheCooldown() throws Exception {
        start("{\"insertCoolDownSecond\":10}");
        // Set to 1 so that a shown insert is seen to reset it to 0.
        HTMonitor.triggerCount.set(1);
        // 10.5 s is 10 whole seconds, which is not more than the 10 s cooldown. The insert is
        // refused and triggerCount is kept. At 11 s the insert shows.
        HTMonitor.lastAdTime = System.currentTimeMillis() - 10_500;
        Ads.showInsert();
        assertEquals(0, field("insertCount").getInt(null));
        assertEquals(1, HTMonitor.triggerCount.get());
        afterDebounce();
        HTMonitor.lastAdTime = System.currentTimeMillis() - 11_000;
        Ads.showInsert();
        idle();
        assertEquals(1, field("insertCount").getInt(null));
        assertEquals(0, HTMonitor.triggerCount.get());
        UnifiedVivoInterstitialAd.showing().close();
    }

    @Test
    public void firstInsertPlaysAVideoAndEveryThirdTheComplexType() throws Exception {
        start("{\"firstInsertReward\":true,\"insertComplexAdType\":3}");
        // Inserts 1 and 3 are expected as reward videos: the first because firstInsertReward is
        // set, the third as complex type 3. Insert 2 stays an interstitial.
        for (int insert = 1; insert <= 3; insert++) {
            afterDebounce();
            Ads.showInsert();
            idle();
            if (insert == 2) {
                UnifiedVivoInterstitialAd.showing().close();
            } else {
                UnifiedVivoRewardVideoAd video = UnifiedVivoRewardVideoAd.showing();
                video.complete();
                video.close();
                idle();
            }
        }
        // None of the three inserts reported anything to the native side.
        assertEquals(List.of(), AdsNatives.calls());
    }
}
