/*
 * Tests where FloatIconAd places its icon and how it reloads. The live test serves a float-icon
 * config, waits for the server-assigned anchor, clicks the shown icon, and expects a second anchor
 * and a tracked click event. The second test writes AdConfig directly and traces posX and posY for
 * each alignment without any server.
 */
package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.ht.adsdk.MainActivity;
import com.ht.adsdk.SdkRun;
import com.ht.adsdk.core.config.AdConfig;
import com.ht.server.HTServer;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FloatIconAdTest {

    private HTServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void iconShowsTakesServerAnchorAndReloadsAfterClick() throws Exception {
        server = SdkRun.serve("{debugSwitch:true,adConfig:{floatIconAdId:'f1',float:{enabled:true,horizontal:'RIGHT',vertical:'TOP',size:60}}}");
        MainActivity activity = SdkRun.launch();
        FloatIconAd icon = (FloatIconAd) activity.adManager.floatIconAd;
        // The anchor comes from the server, so the test polls until it reads "1".
        SdkRun.await(() -> icon.anchor.equals("1"));
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, icon.posX);
        // RIGHT puts posX at the full screen width, and TOP with size 60 gives a posY of 30, half
        // the size.
        assertEquals(30, icon.posY);

        UnifiedVivoFloatIconAd.showing().click();
        // 300 ms of looper time lets the reload after the click start, and it then gets anchor
        // "2".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        SdkRun.await(() -> icon.anchor.equals("2"));
        // Index 1 is the second tracked event, which is the one the click reports.
        assertEquals("NATIVE_ZXR_click", server.received("/track/event").get(1).getString("event"));
    }

    @Test
    public void positionsFollowFloatConfig() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DisplayMetrics screen = activity.getResources().getDisplayMetrics();
        assertPosition(activity, "LEFT", "TOP", 0, 20);
        assertPosition(activity, "CENTER", "BOTTOM", screen.widthPixels / 2, screen.heightPixels - 20);
        assertPosition(activity, "RIGHT", "CENTER", screen.widthPixels, screen.heightPixels / 2);
        // With size 40, TOP gives 20 and BOTTOM gives the height minus 20. CENTER horizontally
        // gives half the width. Empty values fall back to left and to the vertical centre.
        assertPosition(activity, "", "", 0, screen.heightPixels / 2);
    }

    private static void assertPosition(Activity activity, String horizontal, String vertical, int x, int y) throws Exception {
        AdConfig.INSTANCE.update(new JSONObject().put("float", new JSONObject()
                .put("enabled", true).put("horizontal", horizontal).put("vertical", vertical).put("size", 40)));
        // Each icon reads the just-written config when it is constructed, so no show call is
        // needed to read the position.
        FloatIconAd icon = new FloatIconAd(activity, "f1");
        assertEquals(x, icon.posX);
        assertEquals(y, icon.posY);
    }
}
