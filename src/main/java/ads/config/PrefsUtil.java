/*
 * Static reads and writes of long and string values in one private SharedPreferences file. Each
 * call fetches the preferences from the context. Writes use apply, which updates the in-memory
 * values at once and saves to disk asynchronously.
 */
package ads.config;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's values kept across runs, in one preferences file.
 */
public class PrefsUtil {
    /**
     * Every call goes through this file name; changing it would leave values stored under the old
     * name behind.
     */
    private static final String NAME = "com_ht_adsdk_prefs";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static long getLong(Context context, String key, long defValue) {
        // Returns defValue when the key is absent. A key holding a non-long value makes getLong
        // throw ClassCastException.
        return prefs(context).getLong(key, defValue);
    }

    public static void putLong(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
