/*
 * Stand-in for Umeng's analytics agent (com.umeng.analytics.MobclickAgent), which no registry
 * serves. It records each event as "id" or "id:label" in order so that a run can read it back.
 */
package com.umeng.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class MobclickAgent {
    private static final List<String> EVENTS = new ArrayList<>();

    public static void onEvent(Context context, String eventId) { record(eventId); }

    public static void onEvent(Context context, String eventId, String label) { record(eventId + ":" + label); }

    /** What was recorded so far, oldest first. */
    public static synchronized List<String> events() { return new ArrayList<>(EVENTS); }

    public static synchronized void clear() { EVENTS.clear(); }

    /**
     * Only kept in memory; Umeng's agent sends events to its analytics service.
     */
    private static synchronized void record(String event) { EVENTS.add(event); }
}
