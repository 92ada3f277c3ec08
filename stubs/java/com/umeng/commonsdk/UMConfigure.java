/*
 * Stand-in for Umeng's common SDK (com.umeng.commonsdk.UMConfigure), which no registry serves.
 * getOaid answers at once with an id made for this process and kept for its life.
 */
package com.umeng.commonsdk;

import android.content.Context;

import java.util.UUID;

public class UMConfigure {
    private static final String OAID = UUID.randomUUID().toString();

    /**
     * Umeng reads the device's OAID; this one is a random UUID.
     */
    public static void getOaid(Context context, OnGetOaidListener listener) {
        listener.onGetOaid(OAID);
    }

    public interface OnGetOaidListener {
        void onGetOaid(String oaid);
    }
}
