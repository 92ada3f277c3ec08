/*
 * Stand-in for the Pangle ad SDK's TTNativeExpressAd (com.bytedance.sdk.openadsdk), which no
 * registry serves: a loaded native express ad. The project calls none of its members, so it
 * declares none.
 */
package com.bytedance.sdk.openadsdk;

public interface TTNativeExpressAd {
}
