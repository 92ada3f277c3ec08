package ads.host;

/**
 * Called once a step of the start (the OAID request, the config load) has answered.
 */
public interface ReadyCallback {
    void onReady();
}
