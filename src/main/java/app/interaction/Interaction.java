/*
 * parse builds an Interaction from a render object and an event, handing the "action" object to
 * Action.parse, which copies its type, extra and params. The action is read once at parse time, so
 * later changes to render do not reach it, while event is kept as the same object.
 */
package app.interaction;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * A widget's interaction: the action that render describes under "action" ({"type", "params",
 * "extra"}) and the event to report when it fires.
 */
public class Interaction {
    private Action action;
    private JSONObject event;

    /** Null for a null render; getAction is null when render holds no action. */
    public static Interaction parse(JSONObject render, JSONObject event) {
        if (render == null) {
            return null;
        }
        Interaction interaction = new Interaction();
        interaction.action = Action.parse(render.optJSONObject("action"));
        interaction.event = event;
        return interaction;
    }

    public Action getAction() {
        return action;
    }

    public JSONObject getEvent() {
        return event;
    }

    public static class Action {
        private String type;
        private final Map<String, String> params = new HashMap<>();
        private String extra;

        static Action parse(JSONObject json) {
            if (json == null) {
                return null;
            }
            Action action = new Action();
            // A missing type gives "" but a missing extra gives null, so an absent extra can be
            // told from an empty one.
            action.type = json.optString("type");
            action.extra = json.optString("extra", null);
            JSONObject params = json.optJSONObject("params");
            if (params != null) {
                for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Every param value is stored as text, so {"count": 3} gives "3".
                    action.params.put(key, params.optString(key));
                }
            }
            return action;
        }

        public String getType() {
            return type;
        }

        public Map<String, String> getParams() {
            // Returns the map itself, so a caller's changes alter this action's params.
            return params;
        }

        public String getExtra() {
            return extra;
        }
    }
}
