/*
 * Tests that AdTracker posts show, click, show-end and tr events to the server SdkRun started.
 * Each test also checks that the show callback receives the anchor string the server returns.
 * DebugSwitch.enabled gates posting, and failures are recorded through MobclickAgent. Replies
 * arrive asynchronously, so tests wait with SdkRun.await. HTMonitor counters are static, so they
 * are compared before and after.
 */
package ads.tracking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.ht.adsdk.SdkRun;
import com.ht.adsdk.core.config.HTMonitor;
import com.ht.server.HTServer;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import ads.config.DebugSwitch;
import ads.region.AdFormat;
import ads.revenue.AdRevenueInfo;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {
    /**
     * The tracker is a process-wide instance, so state it keeps carries over between tests.
     */
    private final AdTracker tracker = AdTracker.getInstance();
    /**
     * Collects each anchor string passed to the show callback, in arrival order.
     */
    private final List<String> extras = new ArrayList<>();
    private HTServer server;
    private Activity activity;

    @Before
    public void start() throws Exception {
        server = SdkRun.serve("{}");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // One test switches posting off, so each test restores it to on first.
        DebugSwitch.enabled = true;
    }

    @After
    public void stop() {
        server.stop();
    }

    private void show() {
        // The revenue info (12.5, 0.0125, "CNY", "exact") is what the server later sees as
        // currency.
        tracker.trackAdShowWithCallback(activity, AdFormat.Type.NATIVE_ZXR, "icon-1",
                new AdRevenueInfo(12.5, 0.0125, "CNY", "exact"), extras::add);
    }

    @Test
    public void showReachesTheServerAndItsAnchorComesBack() throws Exception {
        // The last show was 12 500 ms ago, so the posted duration is 12 whole seconds.
        HTMonitor.lastShowTime = System.currentTimeMillis() - 12_500;
        show();
        // The test waits for the first reply before the second show, so anchors "1" and "2" arrive
        // in order.
        SdkRun.await(() -> extras.size() == 1);
        show();
        SdkRun.await(() -> extras.size() == 2);

        assertEquals("[1, 2]", extras.toString());
        JSONObject body = server.received("/track/event").get(0);
        // The event name is the ad type name plus "_show", and the action is "show".
        assertEquals("NATIVE_ZXR_show", body.getString("event"));
        assertEquals("show", body.getString("action"));
        assertEquals("icon-1", body.getString("placementId"));
        assertEquals("CNY", body.getString("currency"));
        assertEquals(12, body.getLong("duration"));
        // Every show body also carries the tr counts and the review flag.
        assertTrue(body.has("trCd") && body.has("trTotalCnt") && body.has("reviewing"));
    }

    @Test
    public void switchOffOrFailedShowPostsNothing() {
        // A failed show end posts nothing, even with posting enabled.
        tracker.trackAdShowEnd(activity, AdFormat.Type.INSERT, "i", AdFormat.Result.fail, null);
        // With the switch off, neither the show nor the click posts, and the show callback is
        // never called.
        DebugSwitch.enabled = false;
        show();
        tracker.trackAdClick(activity, AdFormat.Type.INSERT, "i", null);
        DebugSwitch.enabled = true;
        tracker.trackAdShowEnd(activity, AdFormat.Type.INSERT, "i", AdFormat.Result.success, null);

        // The only event that arrives is the successful show end sent after the switch came back
        // on.
        SdkRun.await(() -> server.received("/track/event").size() == 1);
        assertEquals("INSERT_show_end", server.received("/track/event").get(0).optString("event"));
        assertTrue(extras.isEmpty());
    }

    @Test
    public void unreachableServerAnswersZero() {
        // With the server stopped before the show, the callback still fires, with "0" as its
        // anchor.
        server.stop();
        show();
        SdkRun.await(() -> extras.size() == 1);
        assertEquals("0", extras.get(0));
    }

    @Test
    public void trCountsArePostedAndFailuresGoToUmeng() {
        // trTotal and the per-type counts are static and grow across tests, so the test checks
        // increases by one instead of absolute values.
        long total = HTMonitor.trTotal;
        int banner = HTMonitor.getTrCount("BANNER");
        MobclickAgent.clear();

        // addTrCount both increments the counters and posts to /track/tr with the placement type.
        HTMonitor.addTrCount(activity, "BANNER");
        // A failure is recorded as one event named um_ad_failed_ plus the type, with the reason
        // after a colon.
        tracker.trackUmengFailure(activity, "BANNER", "LoadFailed");

        SdkRun.await(() -> server.received("/track/tr").size() == 1);
        assertEquals("BANNER", server.received("/track/tr").get(0).optString("placementType"));
        assertEquals(total + 1, HTMonitor.trTotal);
        assertEquals(banner + 1, HTMonitor.getTrCount("BANNER"));
        assertEquals("[um_ad_failed_BANNER:LoadFailed]", MobclickAgent.events().toString());
    }
}
