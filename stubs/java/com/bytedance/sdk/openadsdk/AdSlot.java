/*
 * Stand-in for the Pangle ad SDK's AdSlot (com.bytedance.sdk.openadsdk), which no registry serves:
 * what a load asks for, the placement's code id and how many ads a list load may return.
 */
package com.bytedance.sdk.openadsdk;

public class AdSlot {
    private final String codeId;
    private final int adCount;

    /**
     * Takes both values directly, unlike the Pangle SDK's AdSlot, which is built with
     * AdSlot.Builder.
     */
    public AdSlot(String codeId, int adCount) {
        this.codeId = codeId;
        this.adCount = adCount;
    }

    public String getCodeId() {
        return codeId;
    }

    public int getAdCount() {
        return adCount;
    }
}
