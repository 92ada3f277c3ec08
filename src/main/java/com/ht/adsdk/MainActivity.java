/*
 * Starts the ad SDK in a fixed order, where each step begins in the callback of the step before
 * it.
 */
package com.ht.adsdk;

import android.app.Activity;
import android.os.Bundle;

import com.ht.adsdk.ads.AdManager;
import com.ht.adsdk.ads.Ads;
import com.ht.adsdk.core.config.HTConfig;

import ads.scheduler.TaskScheduler;
import ads.tracking.AdTracker;

/**
 * The launcher: sets the SDK going as a game's activity does. The OAID is fetched, the config
 * loaded, and then the ad manager is built and handed to Ads with the scheduler.
 */
public class MainActivity extends Activity {
    public AdManager adManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loaded first so that the native methods declared in Ads resolve before anything calls
        // them.
        System.loadLibrary("adsnatives"); // the game engine's natives for Ads (stubs/jni)
        AdTracker.getInstance().setApplication(getApplication());
        // The config must have answered before AdManager is built, because its constructor reads
        // the placement ids from HTConfig.adConfig. Nesting the callbacks keeps that order.
        AdTracker.getInstance().fetchOaid(() -> HTConfig.loadConfig(this, this::startAds));
    }

    private void startAds() {
        adManager = new AdManager(this);
        Ads.init(adManager, TaskScheduler.getInstance());
        // The scheduler is started only after Ads.init has received both the manager and the
        // scheduler.
        TaskScheduler.getInstance().start(adManager);
    }
}
