/*
 * Helpers for Robolectric tests that run the whole SDK against a local HTServer. serve resets the
 * static configs, starts the server on a config file and sets HTApiClient's base property to the
 * server's address. serve must therefore come before launch, whose startup requests go to that
 * address. launch builds MainActivity and waits until its adManager exists. await alternates
 * sleeping and idling the main looper, so background replies and the main-thread tasks they post
 * both make progress.
 */
package com.ht.adsdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ht.adsdk.core.api.HTApiClient;
import com.ht.adsdk.core.config.HTConfig;
import com.ht.server.HTServer;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;

/** Test helper: the HT server stand-in on a config, the SDK pointed at it and started. */
public final class SdkRun {
    public static HTServer serve(String config) throws IOException {
        // A config string is written to a fresh temp file and served like any file config.
        return serve(Files.writeString(Files.createTempFile("ht-config", ".json"), config));
    }

    public static HTServer serve(Path config) throws IOException {
        // Clears config left by an earlier test, so only the served config, or what the test sets,
        // applies.
        HTConfig.remote.update(null);
        HTConfig.adConfig.update(null);
        HTServer server = HTServer.start(config);
        System.setProperty(HTApiClient.BASE_PROPERTY, server.url());
        return server;
    }

    public static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // setup() runs the lifecycle, but adManager is assigned later, so launch waits for it.
        await(() -> activity.adManager != null);
        return activity;
    }

    /** Runs the main looper until the condition holds; fails after about 30 s. */
    public static void await(BooleanSupplier condition) {
        // The condition is checked before each sleep, so a condition that already holds costs no
        // waiting.
        for (int i = 0; i < 3000 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
            // Idling after each sleep runs callbacks that background threads posted to the main
            // thread.
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Repeats the check, so a timeout fails with an assertion error.
        assertTrue(condition.getAsBoolean());
    }
}
