/*
 * Stand-in for Pangle's lookup engine (com.bytedance.sdk.component.oe), which no registry serves;
 * oe.u.f_2 tells how a lookup works.
 * This type is a lookup's result: its root node and the rules it came from.
 */
package com.bytedance.sdk.component.oe.u;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class u_2 {
    private final com.bytedance.sdk.component.oe.z.u_2 root;
    private final JSONObject rules;

    public u_2(com.bytedance.sdk.component.oe.z.u_2 root, JSONObject rules) {
        this.root = root;
        this.rules = rules;
    }

    public com.bytedance.sdk.component.oe.z.u_2 x() {
        return root;
    }

    public JSONObject it() {
        return rules;
    }

    /** Runs the task on the main looper. */
    public void u(com.bytedance.sdk.component.oe.it.f_2 task) {
        new Handler(Looper.getMainLooper()).post(task::u);
    }
}
