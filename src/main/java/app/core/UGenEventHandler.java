/*
 * handleEvent receives an EventRequest together with the caller's callback and listener;
 * onUGenEvent receives the host widget, the event name and the action config. Callback and
 * Listener declare no methods.
 */
package app.core;

import app.interaction.Interaction;

import app.widget.Widget;

/**
 * Takes the events of UGen widgets. Callback and Listener belong to the caller and are handed on
 * with the request unchanged.
 */
public interface UGenEventHandler {
    interface Callback {
    }

    interface Listener {
    }

    void handleEvent(EventRequest request, Callback callback, Listener listener);

    void onUGenEvent(Widget host, String eventName, Interaction.Action config);
}
