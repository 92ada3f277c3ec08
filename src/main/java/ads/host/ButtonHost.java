/*
 * Lays out, shows, hides and releases the float buttons as one group.
 */
package ads.host;

/**
 * The privacy and service float buttons.
 */
public interface ButtonHost {
    void layoutButtons();

    void show();

    void dismiss();

    void destroy();
}
