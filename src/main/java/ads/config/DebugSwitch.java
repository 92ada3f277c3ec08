/*
 * Process-wide flag, false by default; any code may assign enabled directly, and isEnabled only
 * reads it.
 */
package ads.config;

/**
 * The config's "debugSwitch": AdTracker posts its events to the HT server only while it is on.
 */
public class DebugSwitch {
    public static boolean enabled;

    public static boolean isEnabled() {
        return enabled;
    }
}
