/*
 * Base for the Ads show tests. start merges the given adConfig keys over stubs/ht-config.json and
 * serves the result through SdkRun.serve. It then zeroes Ads' private static counters, clocks and
 * scene map by reflection, resets HTMonitor's shared state and AdsNatives' log, and launches the
 * SDK. These are statics shared by every test in the JVM, so start must come first in each test.
 * stop then clears the active and trigger counts and stops the server. The static helpers reach
 * Ads' private fields, push the debounce clock back and drain Ads' pool and the main looper.
 */
package com.ht.adsdk.ads;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ht.adsdk.SdkRun;
import com.ht.adsdk.core.config.HTMonitor;
import com.ht.server.HTServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import engine.AdsNatives;

/**
 * Starts the SDK as the game does, on stubs/ht-config.json with the given adConfig values, after
 * setting Ads' counters and clocks back to zero.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ShowsTestBase {
    private HTServer server;

    void start(String adConfig) throws Exception {
        JSONObject config = new JSONObject(Files.readString(Path.of("stubs/ht-config.json")));
        JSONObject values = new JSONObject(adConfig);
        for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // Each override replaces a whole adConfig key; keys not given keep the file's values.
            config.getJSONObject("adConfig").put(key, values.get(key));
        }
        server = SdkRun.serve(config.toString());
        for (String name : new String[] {"insertCount", "fullVideoCount", "rewardVideoCount", "lastShowTime", "lastTriggerTime"}) {
            // setInt also works on the long fields lastShowTime and lastTriggerTime, because
            // reflection widens the int 0 to long.
            field(name).setInt(null, 0);
        }
        sceneTimes().clear();
        HTMonitor.lastAdTime = 0;
        HTMonitor.activeCount.set(0);
        HTMonitor.triggerCount.set(0);
        AdsNatives.clear();
        // Everything is zeroed before launch, so whatever launch counts starts from zero in every
        // test.
        SdkRun.launch();
    }

    /** Leaves no ad counted as on screen for the tests that follow. */
    @After
    public void stop() {
        server.stop();
        // Clears the counts that an ad left open by a failing test would leave behind.
        HTMonitor.activeCount.set(0);
        HTMonitor.triggerCount.set(0);
    }

    static Field field(String name) throws Exception {
        Field field = Ads.class.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Integer> sceneTimes() throws Exception {
        return (Map<String, Integer>) field("triggerSceneMap").get(null);
    }

    /** Lets the next show pass the 1 s debounce. */
    static void afterDebounce() throws Exception {
        // Puts the last show exactly 1000 ms back, which the tests treat as past the debounce.
        field("lastShowTime").setLong(null, System.currentTimeMillis() - 1000);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits for Ads' pool to finish its work, then runs what it posted to the main looper. */
    static void settle() throws Exception {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) field("sThreadPoolExecutor").get(null);
        // Done when every task the pool has taken has completed. Pool work posted by the looper
        // tasks that idle then runs is not waited for.
        SdkRun.await(() -> pool.getCompletedTaskCount() == pool.getTaskCount());
        idle();
    }
}
