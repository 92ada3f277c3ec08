/*
 * Stand-in for the Kuaishou ad SDK's KsScene (com.kwad.sdk.api), which no registry serves: the
 * placement a load asks for.
 */
package com.kwad.sdk.api;

public class KsScene {
    private final long posId;

    public KsScene(long posId) {
        this.posId = posId;
    }

    public long getPosId() {
        return posId;
    }
}
