/*
 * Holds only the nested Listener interface, a no-argument callback with no result.
 */
package ads.config;

/**
 * Callbacks of the SDK's dialogs.
 */
public class DialogEvents {
    /**
     * Told when the dialog it was handed to goes away.
     */
    public interface Listener {
        void onEvent();
    }
}
