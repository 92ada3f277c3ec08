/*
 * Covers a banner's setup, loading, refresh, hiding and release, and whether it is enabled.
 */
package ads.host;

/**
 * A banner placed over the activity.
 */
public interface BannerAd {
    boolean init();

    void loadAd();

    boolean isEnabled();

    void refresh();

    void hide();

    void destroy();

    void tr();
}
