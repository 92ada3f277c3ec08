/*
 * Stand-in for the vivo ad SDK's request parameters (com.vivo.mobilead.unified.base.AdParams),
 * which no registry serves. The stand-in ads serve every placement alike, so the options set on
 * the builder change nothing.
 */
package com.vivo.mobilead.unified.base;

public class AdParams {
    private AdParams() {
    }

    public static class Builder {
        public Builder(String positionId) {
        }

        public Builder setFetchTimeout(int millis) { return this; }

        public Builder setRefreshIntervalSeconds(int seconds) { return this; }

        public Builder setVideoPolicy(int policy) { return this; }

        public Builder setNativeExpressWidth(int width) { return this; }

        public AdParams build() { return new AdParams(); }
    }
}
