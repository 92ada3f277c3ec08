package ads.adapter;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ht.adsdk.MainActivity;
import com.ht.adsdk.core.api.HTApiClient;
import com.ht.server.HTServer;

import org.robolectric.Robolectric;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

/**
 * Runs the launcher against the HT server stand-in, serving the given config, until the ad manager
 * is built. The config may use org.json's lenient form (bare keys, single quotes).
 */
final class AdStart {
    static HTServer server;

    static MainActivity start(String config) throws Exception {
        Path file = Files.createTempFile("ht-config", ".json");
        Files.writeString(file, "{debugSwitch:true," + config + "}");
        server = HTServer.start(file);
        Files.delete(file);
        System.setProperty(HTApiClient.BASE_PROPERTY, server.url());
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        until(() -> activity.adManager != null);
        return activity;
    }

    static void stop() {
        if (server != null) server.stop();
        server = null;
    }

    /** Runs the main looper until the condition holds; server answers come from another thread. */
    static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }
}
