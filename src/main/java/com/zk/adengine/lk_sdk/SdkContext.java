/*
 * Shared state for one ad's views. It holds the Android context, one Variables store that all of
 * the ad's expressions read and write, the host's callbacks, and a few settings. Constructing it
 * also records the screen size in static fields.
 */
package com.zk.adengine.lk_sdk;

import android.content.Context;
import android.util.DisplayMetrics;

import com.zk.adengine.lk_expression.Variables;
import com.zk.adengine.lk_interfaces.DataReporter;
import com.zk.adengine.lk_interfaces.PlaybackCallback;

/**
 * What the views of one ad share with their host: the Android context, the expression variables,
 * the host's callback and reporter, and the settings below.
 */
public class SdkContext {

    /**
     * The screen in pixels, taken from the context of the latest SdkContext.
     */
    public static float screenWidth;
    public static float screenHeight;

    public Context context;
    /**
     * One store per context, so expressions in the same ad see each other's variables.
     */
    public Variables variables = new Variables();
    public PlaybackCallback playbackCallback;
    public DataReporter dataReporter;
    /**
     * Milliseconds between two progress reports.
     */
    public long reportInterval = 1000;
    /**
     * Prefix of a non-live src and of a defaultBitmap name.
     */
    public String resourcePath = "";
    /**
     * Set by the host when it tears the ad down; a player prepared after that is released unused.
     */
    public boolean destroyed;
    /**
     * Makes the default height 16/9 of the default width.
     */
    public boolean fixedAspectRatio;

    public SdkContext(Context context) {
        this.context = context;
        // Static, and overwritten by every constructor call, so all contexts read the size of the
        // most recently created one.
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }
}
