/*
 * A mutable holder with one getter and setter per field, every field null until its setter runs.
 * next and fallback each hold a whole EventRequest, so requests link into a chain with two
 * branches at every step.
 */
package app.core;

import app.widget.Widget;

import org.json.JSONObject;

/**
 * An event on its way to a handler: its key, its data, the widget it came from, and the requests
 * to make next and on failure.
 */
public class EventRequest {
    private String key;
    private JSONObject data;
    private Widget widget;
    /**
     * A chain is walked by following getNext or getFallback until one returns null.
     */
    private EventRequest next;
    private EventRequest fallback;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public JSONObject getData() {
        return data;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public Widget getWidget() {
        return widget;
    }

    public void setWidget(Widget widget) {
        this.widget = widget;
    }

    public EventRequest getNext() {
        return next;
    }

    public void setNext(EventRequest next) {
        this.next = next;
    }

    public EventRequest getFallback() {
        return fallback;
    }

    public void setFallback(EventRequest fallback) {
        this.fallback = fallback;
    }
}
