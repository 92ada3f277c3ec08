/*
 * Receives the outcome of one post: the response body, or a short reason text.
 */
package com.ht.adsdk.core.api;

/**
 * The HT server's answer to one post, delivered on the main thread.
 */
public interface HTApiCallback {
    void onSuccess(String body);

    void onFail(String error);
}
