/*
 * Four callbacks that report one scene's playback, each naming the scene by key and type and
 * carrying its extend params.
 */
package com.zk.adengine.lk_interfaces;

import java.util.Map;

/**
 * The host's sink for scene reports. Positions and durations are in milliseconds; extend holds the
 * scene's extend params.
 */
public interface DataReporter {

    /**
     * A start report carries only the duration, because no position has been reached yet.
     */
    void reportStart(String sceneKey, int sceneType, int duration, Map<String, String> extend);

    void reportProgress(String sceneKey, int sceneType, int position, int duration, Map<String, String> extend);

    void reportPause(String sceneKey, int sceneType, int position, int duration, Map<String, String> extend);

    void reportComplete(String sceneKey, int sceneType, int position, int duration, Map<String, String> extend);
}
