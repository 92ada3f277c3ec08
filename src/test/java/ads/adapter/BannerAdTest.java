/*
 * Tests BannerAdController placement and its show, retry and hide cycle under Robolectric. The
 * first test starts the app against a local HTServer and waits for the banner. It checks where the
 * container sits, hides the banner by click and close, forces a failed reload through the static
 * UnifiedVivoBannerAd.loadError, and advances the main looper so a retry can succeed. The second
 * test builds controllers straight from AdSettings to trace how align, offset and vertical become
 * gravity and margins.
 */
package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ht.adsdk.MainActivity;
import com.ht.adsdk.SdkRun;
import com.ht.adsdk.ads.Ads;
import com.ht.server.HTServer;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import ads.settings.AdSettings;

@RunWith(RobolectricTestRunner.class)
public class BannerAdTest {

    private HTServer server;

    @After
    public void stop() {
        // loadError is static, so resetting it keeps a failure from one test from affecting loads
        // in later tests.
        UnifiedVivoBannerAd.loadError = 0;
        if (server != null) server.stop();
    }

    @Test
    public void bannerSitsWhereConfigPutsItRetriesAndCloses() throws Exception {
        server = SdkRun.serve("{remote:{banner:{id:'b1',enabled:true,align:'LEFT',vertical:'TOP',offset:20,index:0}}}");
        MainActivity activity = SdkRun.launch();
        BannerAdController banner = (BannerAdController) activity.adManager.banner;
        SdkRun.await(() -> banner.bannerShown);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.bannerContainer.getLayoutParams();
        assertEquals(Gravity.START | Gravity.TOP, params.gravity);
        // An offset of 20 with LEFT gives a left margin of 10.
        assertEquals(10, params.leftMargin);
        // Index 0 in the config puts the container first among the decor view's children.
        assertEquals(0, ((ViewGroup) activity.getWindow().getDecorView()).indexOfChild(banner.bannerContainer));

        UnifiedVivoBannerAd.showing().click();
        // A click on the shown banner hides its container immediately.
        assertEquals(View.GONE, banner.bannerContainer.getVisibility());
        UnifiedVivoBannerAd.loadError = 40218;
        Ads.showBanner();
        // Idling runs the load that fails with 40218.
        shadowOf(Looper.getMainLooper()).idle();
        UnifiedVivoBannerAd.loadError = 0;
        // The error is cleared first, and then 12 seconds of looper time must include a retry,
        // which makes the container visible again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        assertEquals(View.VISIBLE, banner.bannerContainer.getVisibility());

        UnifiedVivoBannerAd.showing().close();
        assertEquals(View.GONE, banner.bannerContainer.getVisibility());
        // Showing by trigger needs a looper idle, but hiding takes effect at once.
        Ads.triggerBanner(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, banner.bannerContainer.getVisibility());
        Ads.triggerBanner(false);
        assertEquals(View.GONE, banner.bannerContainer.getVisibility());
    }

    @Test
    public void marginsFollowAlignAndOffsetAndOnlyTopIsTop() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertPlaced(activity, "RIGHT", 20, "BOTTOM", Gravity.END | Gravity.BOTTOM, 0, 10);
        assertPlaced(activity, "LEFT", -20, "TOP", Gravity.START | Gravity.TOP, 0, 0);
        // Traced margins: RIGHT with 20 gives a right margin of 10, LEFT with -20 gives no margin,
        // and CENTER with 20 gives a left margin of 10. An empty align is treated as centred, and
        // with -20 it gives a right margin of 10. BOTTOM and CENTER both end at the bottom; only
        // TOP places the banner at the top.
        assertPlaced(activity, "CENTER", 20, "CENTER", Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 10, 0);
        assertPlaced(activity, "", -20, "TOP", Gravity.CENTER_HORIZONTAL | Gravity.TOP, 0, 10);
    }

    private static void assertPlaced(Activity activity, String align, int offset, String vertical, int gravity, int left, int right) throws Exception {
        AdSettings.getInstance().update(new JSONObject().put("banner", new JSONObject()
                .put("id", "b1").put("enabled", true).put("align", align).put("offset", offset).put("vertical", vertical)));
        // Each call builds a new controller with a no-op callback, so the layout params reflect
        // the settings just written.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) new BannerAdController(activity, () -> { }).bannerContainer.getLayoutParams();
        assertEquals(gravity, params.gravity);
        assertEquals(left, params.leftMargin);
        assertEquals(right, params.rightMargin);
    }
}
