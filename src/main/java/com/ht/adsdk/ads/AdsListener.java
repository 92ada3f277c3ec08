/*
 * Bridges the end of a rewarded video back to the game: completion and failure each log their
 * arguments and then call the matching native method of Ads.
 */
package com.ht.adsdk.ads;

import java.util.ArrayList;

import ads.config.AdLog;

/**
 * Tells the game how a rewarded video ended, through the natives of Ads that the game engine
 * implements. args are the ones the game passed to Ads.showRewardVideo.
 */
public class AdsListener {
    private static final String TAG = "HT_AD_" + AdsListener.class.getSimpleName();

    public static void showRewardVideoComplete(ArrayList<Object> args) {
        AdLog.d(TAG, "showRewardVideoComplete " + args);
        // args are only logged. The native call takes none, so the game must match the result to
        // its own pending request.
        Ads.showRewardVideoComplete();
    }

    public static void showRewardVideoFailure(ArrayList<Object> args) {
        AdLog.d(TAG, "showRewardVideoFailure " + args);
        Ads.showRewardVideoFailure();
    }
}
