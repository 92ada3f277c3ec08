/*
 * Loads, shows, pauses and releases one full-screen ad; load can ask for a show once ready.
 */
package ads.host;

/**
 * A full-screen ad (interstitial or full-screen video).
 */
public interface AdController {
    void show();

    boolean isReady();

    void load(boolean showOnReady);

    void pause();

    void tr();

    void destroy();
}
