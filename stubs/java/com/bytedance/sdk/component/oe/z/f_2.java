/*
 * Stand-in for Pangle's lookup engine (com.bytedance.sdk.component.oe), which no registry serves;
 * oe.u.f_2 tells how a lookup works.
 * This type gives the resolver for a set of rules.
 */
package com.bytedance.sdk.component.oe.z;

import org.json.JSONObject;

public enum f_2 {
    INSTANCE;

    public z_2 u(JSONObject rules) {
        return new z_2(rules);
    }
}
