/*
 * Stand-in for the Pangle ad SDK's TTFullScreenVideoAd (com.bytedance.sdk.openadsdk), which no
 * registry serves: a loaded full-screen video ad. The project calls none of its members, so it
 * declares none.
 */
package com.bytedance.sdk.openadsdk;

public interface TTFullScreenVideoAd {
}
