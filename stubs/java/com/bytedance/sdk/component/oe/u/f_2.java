/*
 * Stand-in for Pangle's lookup engine (com.bytedance.sdk.component.oe), which no registry serves.
 * A lookup of a type reads the rules it is given: a JSON object whose keys name nodes
 * {"type", attributes..., "next": [names], "fallback": [names]}. The node under the looked-up type
 * is the root; its next and fallback names are resolved to nodes, null where no node has the name.
 * The lookup runs later on the main looper, and so does the task a result is given.
 * This type is a lookup request and u_2 its builder.
 */
package com.bytedance.sdk.component.oe.u;

import android.os.Handler;
import android.os.Looper;

import com.bytedance.sdk.component.oe.it.z_2;

import org.json.JSONObject;

public class f_2 {
    public final String type;
    public final JSONObject rules;
    private final z_2 callback;

    private f_2(String type, JSONObject rules, z_2 callback) {
        this.type = type;
        this.rules = rules;
        this.callback = callback;
    }

    /** Runs the lookup; a type with no node in the rules (or no rules) fails. */
    public void u() {
        new Handler(Looper.getMainLooper()).post(() -> {
            com.bytedance.sdk.component.oe.z.u_2 root =
                    com.bytedance.sdk.component.oe.z.u_2.of(rules, type);
            if (callback == null) {
                return;
            }
            if (root == null) {
                callback.u(this);
            } else {
                callback.u(new com.bytedance.sdk.component.oe.u.u_2(root, rules));
            }
        });
    }

    public static class u_2 {
        private final String type;
        private JSONObject rules;
        private z_2 callback;

        public u_2(String type) {
            this.type = type;
        }

        public u_2 f(JSONObject rules) {
            this.rules = rules;
            return this;
        }

        public u_2 u(z_2 callback) {
            this.callback = callback;
            return this;
        }

        public f_2 u() {
            return new f_2(type, rules, callback);
        }
    }
}
