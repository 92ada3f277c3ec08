/*
 * Requests ads by type code and hears when a requested ad closes or fails.
 */
package ads.host;

/**
 * The ad sender: requestAd asks for an ad of a type code.
 */
public interface AdRequestListener {
    void requestAd(Integer code);

    void onAdClosed();

    void onAdFailed();

    void destroy();
}
