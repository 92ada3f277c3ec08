/*
 * dpToPx multiplies and pxToDp divides by the same density, so at density 2.5, 10 dp gives 25 px
 * and 25 px gives back 10 dp.
 */
package app.util;

import android.content.Context;

/**
 * Converts between dp and pixels with the display density.
 */
public class DimenUtils {
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** Rounded to the nearest dp, so -300 px at density 3 gives -100. */
    public static int pxToDp(Context context, float px) {
        return Math.round(px / context.getResources().getDisplayMetrics().density);
    }
}
