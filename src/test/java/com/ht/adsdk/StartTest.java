/*
 * Tests MainActivity starting end to end against a served config. The config request carries the
 * channel and a non-empty oaid, every ad unit comes up from the served config, and tagged views
 * are added to the window. The float icon's tracked show stores the server's anchor. When the
 * config request fails, start-up continues on the config already present.
 */
package com.ht.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.ht.adsdk.ads.AdManager;
import com.ht.adsdk.ads.Ads;
import com.ht.adsdk.core.config.HTConfig;
import com.ht.server.HTServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.file.Paths;

import ads.adapter.FloatIconAd;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private HTServer server;

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void startsOnTheServedConfig() throws Exception {
        // The full config comes from the stubs/ht-config.json file.
        server = SdkRun.serve(Paths.get("stubs/ht-config.json"));
        MainActivity activity = SdkRun.launch();

        // The first body posted to /config is the start-up request.
        JSONObject asked = server.received("/config").get(0);
        assertEquals("vivo", asked.getString("channel"));
        assertFalse(asked.getString("oaid").isEmpty());
        AdManager m = activity.adManager;
        assertTrue(m.banner.isEnabled() && m.floatIconAd.isEnabled() && m.rewardVideoAd.isAvailable()
                && m.insertAd.isReady() && m.fullVideoAd.isReady() && m.nativeExpressAd.isInitialized());
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        // Views tagged "shiling" and "kefu" are attached to the window's decor view during
        // start-up.
        assertNotNull(decor.findViewWithTag("shiling"));
        assertNotNull(decor.findViewWithTag("kefu"));
        // message 17 loads the float icon; its show is tracked and the server's anchor kept
        SdkRun.await(() -> "1".equals(((FloatIconAd) m.floatIconAd).anchor));
        // A single launch counts one app entry.
        assertEquals(1L, (long) Ads.getEnterAppTimes());
    }

    @Test
    public void failedLoadKeepsTheConfigAndStarts() throws Exception {
        server = SdkRun.serve("{}");
        // The server is stopped before launch, so the config request fails.
        server.stop();
        // This config is set before launch and must survive the failed load.
        HTConfig.adConfig.update(new JSONObject("{\"insertAdId\":\"kept\"}"));

        MainActivity activity = SdkRun.launch();

        // The insert ad is ready from the kept id. The full video has no id in the kept config, so
        // it is not ready.
        assertTrue(activity.adManager.insertAd.isReady());
        assertFalse(activity.adManager.fullVideoAd.isReady());
    }
}
