/*
 * Process-wide flag, false until some code assigns enabled; isEnabled only reads it.
 */
package ads.config;

/**
 * The config's "adSwitch": with ads off, a rewarded request is granted without a video.
 */
public class AdSwitch {
    public static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
