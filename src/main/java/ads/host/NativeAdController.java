/*
 * Covers loading, showing, dismissing, pausing, resuming and releasing one native express ad, with
 * checks for readiness and initialization.
 */
package ads.host;

/**
 * A native express ad shown over the activity.
 */
public interface NativeAdController {
    void show();

    void dismiss();

    boolean isReady();

    void load(boolean showOnReady);

    int getChildIndex();

    boolean isInitialized();

    void pause();

    void resume();

    void tr();

    void destroy();
}
