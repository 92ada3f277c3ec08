/*
 * Has a single method, so a lambda can serve as the callback.
 */
package ads.host;

/**
 * Called once a step of the start (the OAID request made, the config loaded) is done.
 */
public interface ReadyCallback {
    void onReady();
}
