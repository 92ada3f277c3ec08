/*
 * A static map, filled once when the class loads, links each type name to its behaviour's
 * constructor. Lookups are case-sensitive, so "Click" gives null.
 */
package app.interaction;

import java.util.HashMap;
import java.util.Map;

import app.gesture.AutoPlayBehavior;
import app.gesture.ClickBehavior;
import app.gesture.SwipeBehavior;

/**
 * The behaviour types an action may name: click, swipe and autoplay.
 */
public class BehaviorRegistry {
    private static final Map<String, BehaviorCreator> CREATORS = new HashMap<>();

    static {
        CREATORS.put("click", ClickBehavior::new);
        CREATORS.put("swipe", SwipeBehavior::new);
        CREATORS.put("autoplay", AutoPlayBehavior::new);
    }

    /** Null for an unknown type. */
    public static BehaviorCreator get(String type) {
        return CREATORS.get(type);
    }
}
