/*
 * Container widget whose default view is a FrameLayout. Child views are stacked in the order
 * addChild is called.
 */
package app.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A widget holding the widgets of its template's children; in its plain form a FrameLayout that
 * shows their views.
 */
public class WidgetGroup<V extends View> extends Widget<V> {
    public WidgetGroup(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return new FrameLayout(context);
    }

    /**
     * view must be a ViewGroup, or the cast throws, and the child's view must already be created.
     */
    public void addChild(Widget child) {
        ((ViewGroup) view).addView(child.view);
    }
}
