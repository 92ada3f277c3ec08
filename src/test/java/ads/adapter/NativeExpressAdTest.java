/*
 * Tests VivoNativeExpressAd placement and dismissal. The live test serves a config that enables ad
 * type 5, shows it twice through Ads.showComplexAd, and checks its layout params. It also checks
 * that HTMonitor.activeCount rises by one while the ad is attached and falls back when a click or
 * close removes it. The landscape test builds the ad directly with orientation 2 to trace how
 * position and offset move onto the sides.
 */
package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ht.adsdk.MainActivity;
import com.ht.adsdk.SdkRun;
import com.ht.adsdk.ads.Ads;
import com.ht.adsdk.core.config.AdConfig;
import com.ht.adsdk.core.config.HTMonitor;
import com.ht.server.HTServer;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ads.host.NativeAdController;
import ads.listener.NativeAdEventListener;

@RunWith(RobolectricTestRunner.class)
public class NativeExpressAdTest {

    private HTServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void shownFromConfigAndClickOrCloseDismisses() throws Exception {
        server = SdkRun.serve("{remote:{enabledAdTypes:[5]},adConfig:{nativeExpressAdId:'n1',nativeExpressPosition:'BOTTOM',nativeExpressOffset:40,screenOrientation:1}}");
        MainActivity activity = SdkRun.launch();
        NativeAdController ad = activity.adManager.nativeExpressAd;
        // The count is taken before showing, so the checks are relative to whatever other monitors
        // are already active.
        int active = HTMonitor.activeCount.get();
        for (int i = 0; i < 2; i++) {
            Ads.showComplexAd(5);
            // getChildIndex stays negative until the ad's view is added to the decor view.
            SdkRun.await(() -> ad.getChildIndex() >= 0);
            FrameLayout.LayoutParams params = placed(activity, ad);
            assertEquals(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, params.gravity);
            // A BOTTOM position with offset 40 gives a bottom margin of 20.
            assertEquals(20, params.bottomMargin);
            assertEquals(active + 1, HTMonitor.activeCount.get());
            if (i == 0) UnifiedVivoNativeExpressAd.showing().click();
            else UnifiedVivoNativeExpressAd.showing().close();
            // Both dismissal paths detach the view, so the index returns to -1 and the active
            // count drops back.
            assertEquals(-1, ad.getChildIndex());
            assertEquals(active, HTMonitor.activeCount.get());
        }
    }

    @Test
    public void landscapeMapsPositionOntoTheSides() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertLandscape(activity, "TOP", 40, Gravity.START, 20, 0);
        assertLandscape(activity, "BOTTOM", 40, Gravity.END, 0, 20);
        // In landscape, TOP with 40 maps to the start side with a left margin of 20, and BOTTOM
        // maps to the end side with a right margin of 20. CENTER with -40 is centred horizontally
        // with a right margin of 20. The view is always centred vertically.
        assertLandscape(activity, "CENTER", -40, Gravity.CENTER_HORIZONTAL, 0, 20);
    }

    private static void assertLandscape(Activity activity, String position, int offset, int gravityX, int left, int right) throws Exception {
        AdConfig.INSTANCE.update(new JSONObject().put("nativeExpressAdId", "n1").put("screenOrientation", 2)
                .put("nativeExpressPosition", position).put("nativeExpressOffset", offset));
        VivoNativeExpressAd ad = new VivoNativeExpressAd(activity, "n1", new NativeAdEventListener() {
            public void onAdShown() { }

            public void onAdClicked() { }

            public void onAdClosed() { }
        });
        ad.show();
        // show attaches through the main looper, so idling is needed before the view can be found.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout.LayoutParams params = placed(activity, ad);
        assertEquals(gravityX | Gravity.CENTER_VERTICAL, params.gravity);
        assertEquals(left, params.leftMargin);
        assertEquals(right, params.rightMargin);
    }

    private static FrameLayout.LayoutParams placed(Activity activity, NativeAdController ad) {
        // This relies on the ad being attached; an index of -1 would make getChildAt return null
        // and the cast chain throw.
        return (FrameLayout.LayoutParams) ((ViewGroup) activity.getWindow().getDecorView()).getChildAt(ad.getChildIndex()).getLayoutParams();
    }
}
