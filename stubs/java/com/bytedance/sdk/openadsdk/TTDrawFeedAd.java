/*
 * Stand-in for the Pangle ad SDK's TTDrawFeedAd (com.bytedance.sdk.openadsdk), which no registry
 * serves: a loaded draw feed ad. The project calls none of its members, so it declares none.
 */
package com.bytedance.sdk.openadsdk;

public interface TTDrawFeedAd {
}
