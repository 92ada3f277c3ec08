/*
 * Controls a floating icon ad; TaskScheduler's message 17 calls loadAd, and message 37 calls
 * removeAdView and then loadAd.
 */
package ads.host;

/**
 * A floating icon ad. onTick receives the scheduler's 5-second ticks.
 */
public interface FloatHost {
    boolean isEnabled();

    void loadAd();

    void removeAdView();

    void destroy();

    void hide();

    boolean isShowing();

    void onTick(long mills);

    void pause();

    void resume();
}
