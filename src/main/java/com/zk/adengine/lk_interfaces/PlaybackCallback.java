/*
 * Gives the host two notifications about named media.
 */
package com.zk.adengine.lk_interfaces;

/**
 * The host's view of playback: told with the media name each time a video starts or pauses.
 */
public interface PlaybackCallback {

    void onPlayStart(String name);

    void onPlayPause(String name);
}
