/*
 * Stand-in for Pangle's lookup engine (com.bytedance.sdk.component.oe), which no registry serves;
 * oe.u.f_2 tells how a lookup works.
 * This type resolves a node's next and fallback names against the rules.
 */
package com.bytedance.sdk.component.oe.z;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class z_2 {
    private final JSONObject rules;

    z_2(JSONObject rules) {
        this.rules = rules;
    }

    public List<u_2> u(u_2 node, JSONObject data, Map<String, Object> vars) {
        return resolve(node, "next");
    }

    public List<u_2> f(u_2 node, JSONObject data, Map<String, Object> vars) {
        return resolve(node, "fallback");
    }

    private List<u_2> resolve(u_2 node, String list) {
        List<u_2> nodes = new ArrayList<>();
        JSONObject entry = node == null || rules == null ? null : rules.optJSONObject(node.name);
        JSONArray names = entry == null ? null : entry.optJSONArray(list);
        for (int i = 0; names != null && i < names.length(); i++) {
            nodes.add(u_2.of(rules, names.optString(i)));
        }
        return nodes;
    }
}
