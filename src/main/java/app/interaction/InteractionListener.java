/*
 * Has a single method, so a lambda or method reference can serve as the listener.
 */
package app.interaction;

import app.widget.Widget;

import org.json.JSONObject;

/**
 * Told when a behaviour fires: the widget, the action type and the interaction's event.
 */
public interface InteractionListener {
    void onInteraction(Widget widget, String actionName, JSONObject event);
}
