/*
 * Has a single method, for a banner closing, so a lambda can serve.
 */
package ads.listener;

/**
 * Banner events for the host.
 */
public interface AdListener {
    void onAdClose();
}
