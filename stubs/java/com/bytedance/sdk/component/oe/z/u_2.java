/*
 * Stand-in for Pangle's lookup engine (com.bytedance.sdk.component.oe), which no registry serves;
 * oe.u.f_2 tells how a lookup works.
 * This type is a node: its name, type and attributes.
 */
package com.bytedance.sdk.component.oe.z;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class u_2 {
    public final String name;
    private final String type;
    private final Map<String, String> attributes = new HashMap<>();

    private u_2(String name, String type) {
        this.name = name;
        this.type = type;
    }

    /** The node named name in rules, or null. Its type defaults to its name. */
    public static u_2 of(JSONObject rules, String name) {
        JSONObject entry = rules == null ? null : rules.optJSONObject(name);
        if (entry == null) {
            return null;
        }
        u_2 node = new u_2(name, entry.optString("type", name));
        for (Iterator<String> keys = entry.keys(); keys.hasNext(); ) {
            String key = keys.next();
            if (!key.equals("type") && !key.equals("next") && !key.equals("fallback")) {
                node.attributes.put(key, entry.optString(key));
            }
        }
        return node;
    }

    public String u() {
        return type;
    }

    public Map<String, String> z() {
        return attributes;
    }
}
