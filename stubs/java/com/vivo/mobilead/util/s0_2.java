/*
 * Stand-in for the vivo ad SDK's event sink (com.vivo.mobilead.util.s0_2), which is not served by
 * any registry. It records each call as "method:id:type" in order so that a run can read it back.
 */
package com.vivo.mobilead.util;

import java.util.ArrayList;
import java.util.List;

public class s0_2 {
    private static final List<String> EVENTS = new ArrayList<>();

    public static void e(String id, int type) { record("e", id, type); }

    public static void f(String id, int type) { record("f", id, type); }

    public static void g(String id, int type) { record("g", id, type); }

    public static void h(String id, int type) { record("h", id, type); }

    public static void k(String id, int type) { record("k", id, type); }

    public static void l(String id, int type) { record("l", id, type); }

    /** What was recorded so far, oldest first. */
    public static synchronized List<String> events() { return new ArrayList<>(EVENTS); }

    public static synchronized void clear() { EVENTS.clear(); }

    private static synchronized void record(String method, String id, int type) {
        EVENTS.add(method + ":" + id + ":" + type);
    }
}
