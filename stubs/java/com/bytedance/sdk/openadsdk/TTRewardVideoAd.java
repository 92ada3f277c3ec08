/*
 * Stand-in for the Pangle ad SDK's TTRewardVideoAd (com.bytedance.sdk.openadsdk), which no registry
 * serves: a loaded reward video ad. The project calls none of its members, so it declares none.
 */
package com.bytedance.sdk.openadsdk;

public interface TTRewardVideoAd {
}
