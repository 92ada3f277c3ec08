/*
 * Stores string values by name and runs that name's watchers when the stored value actually
 * changes. ExpressionEvaluator registers watchers through watch and reads values through
 * getVariable.
 */
package com.zk.adengine.lk_expression;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The named string values that expressions read, such as "video.play". Setting a new value runs
 * the watchers of that name.
 */
public class Variables {

    private final Map<String, String> values = new HashMap<>();
    private final Map<String, List<Runnable>> watchers = new HashMap<>();

    /**
     * Null when the name was never set.
     */
    public String getVariable(String name) {
        return values.get(name);
    }

    /**
     * Setting the value a name already holds runs no watcher.
     */
    public void setVariable(String name, String value) {
        // put returns the previous value, and comparing against it skips unchanged writes. value
        // must not be null, or the equals call throws.
        if (value.equals(values.put(name, value))) {
            return;
        }
        List<Runnable> list = watchers.get(name);
        if (list != null) {
            // Iterates over a copy, so a watcher that registers more watchers does not disturb
            // this loop.
            for (Runnable watcher : new ArrayList<>(list)) {
                watcher.run();
            }
        }
    }

    void watch(String name, Runnable watcher) {
        // Watchers are only ever added. Each registration stays for the life of this object.
        watchers.computeIfAbsent(name, k -> new ArrayList<>()).add(watcher);
    }
}
