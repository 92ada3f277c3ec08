/*
 * Static helpers that read the context's DisplayMetrics on every call, with nothing cached.
 */
package ads.config;

import android.content.Context;

/**
 * Screen size and dp-to-pixel conversion from the context's display metrics.
 */
public class DensityUtil {

    /**
     * Rounds to the nearest pixel, so 10 dp at density 2.625 gives 26 px and -10 dp gives -26 px.
     */
    public static int dp2px(Context context, float dp) {
        // Math.round on a float rounds half up, so 0.5 px becomes 1 and -0.5 px becomes 0.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int getScreenWidth(Context context) {
        // The width in pixels as the context's resources report it at the time of the call.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
