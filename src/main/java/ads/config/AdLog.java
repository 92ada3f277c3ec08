/*
 * Static pass-through to android.util.Log: d logs at debug level under the caller's tag, while log
 * and error use the fixed tag.
 */
package ads.config;

import android.util.Log;

/**
 * The SDK's logger over android.util.Log. Messages without a tag go under "HT_AD".
 */
public class AdLog {
    private static final String TAG = "HT_AD";

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void error(String msg, Throwable throwable) {
        Log.e(TAG, msg, throwable);
    }
}
