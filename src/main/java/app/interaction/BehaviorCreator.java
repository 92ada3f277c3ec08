/*
 * Has a single method, so a constructor reference such as ClickBehavior::new fits it.
 */
package app.interaction;

import android.content.Context;

import app.gesture.BaseBehavior;

/**
 * Makes a new behaviour of one type.
 */
public interface BehaviorCreator {
    BaseBehavior create(Context context);
}
