/*
 * Chained setters collect a layout, an optional binder, drag and settle options and a position;
 * show then inflates the layout into a new FloatLayout and adds it to the activity's decor view.
 * FloatLayout reads the builder's draggable and orientation fields each time a touch arrives, so
 * changing them after show still affects a float already on screen. Every show call adds another
 * float, and nothing here removes one.
 */
package ads.floatview;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import ads.binder.ViewBinder;
import ads.orientation.Orientation;

/**
 * Floats a layout over the activity: it is added to the decor view at a gravity and moved from
 * there by x and y pixels (positive y goes down). A draggable float follows the finger once it has
 * moved past the touch slop, so a tap still reaches the content's own click listener.
 */
public class FloatViewBuilder {
    private final Activity activity;
    /**
     * Must be set through layout before show, since show inflates it as a layout resource.
     */
    private int layoutId;
    private ViewBinder binder;
    private boolean draggable;
    private String tag;
    /**
     * Starts at 0, which matches no Orientation result, so unless it is set a dropped float stays
     * where it lands.
     */
    private int orientation;
    /**
     * When setPosition is never called, the float sits in the top-start corner with no offset.
     */
    private int gravity = Gravity.TOP | Gravity.START;
    private int x;
    private int y;

    private FloatViewBuilder(Activity activity) {
        this.activity = activity;
    }

    public static FloatViewBuilder with(Activity activity) {
        return new FloatViewBuilder(activity);
    }

    public FloatViewBuilder layout(int layoutId, ViewBinder binder) {
        this.layoutId = layoutId;
        this.binder = binder;
        return this;
    }

    public FloatViewBuilder setDraggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    /**
     * The float's view tag.
     */
    public FloatViewBuilder setTag(String tag) {
        this.tag = tag;
        return this;
    }

    /**
     * An Orientation result, applied when a drag ends.
     */
    public FloatViewBuilder setOrientation(int orientation) {
        this.orientation = orientation;
        return this;
    }

    public FloatViewBuilder setPosition(int gravity, int x, int y) {
        this.gravity = gravity;
        this.x = x;
        this.y = y;
        return this;
    }

    public void show() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        FloatLayout floatLayout = new FloatLayout(activity);
        // Inflated with floatLayout as the parent for layout params but not attached, then added
        // on the next line, so the content is already inside the float when the binder runs.
        View content = LayoutInflater.from(activity).inflate(layoutId, floatLayout, false);
        floatLayout.addView(content);
        if (binder != null) {
            binder.bindView(content);
        }
        floatLayout.setTag(tag);
        // x and y are applied as translations, not margins, so a later drag measures its offset
        // from them.
        floatLayout.setTranslationX(x);
        floatLayout.setTranslationY(y);
        decor.addView(floatLayout, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
    }

    /**
     * Lets children receive touches until a move passes the slop and then takes the gesture over;
     * touches that no child claims land in onTouchEvent.
     */
    private class FloatLayout extends FrameLayout {
        private final int touchSlop;
        private float downX;
        private float downY;
        private float startX;
        private float startY;
        private boolean dragging;

        FloatLayout(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!draggable) {
                return false;
            }
            if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
                start(ev);
            } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
                // dragging is recomputed on every move. Once this returns true the framework sends
                // the child ACTION_CANCEL and delivers the rest of the gesture to onTouchEvent.
                dragging = Math.hypot(ev.getRawX() - downX, ev.getRawY() - downY) > touchSlop;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!draggable) {
                return false;
            }
            switch (ev.getActionMasked()) {
                // Reached only when no child took the down event, so the start point must be
                // recorded here as well.
                case MotionEvent.ACTION_DOWN:
                    start(ev);
                    break;
                case MotionEvent.ACTION_MOVE:
                    // |= keeps a drag going once it has begun, even if the finger returns within
                    // the slop of the down point.
                    dragging |= Math.hypot(ev.getRawX() - downX, ev.getRawY() - downY) > touchSlop;
                    if (dragging) {
                        // New translation is the start translation plus the finger's raw offset:
                        // from startX 40, a down at raw 100 and a move to raw 160 give
                        // translationX 100.
                        setTranslationX(startX + ev.getRawX() - downX);
                        setTranslationY(startY + ev.getRawY() - downY);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // Only a real drag settles, so a tap on a float with an orientation set does
                    // not jump it to an edge.
                    if (dragging && orientation == Orientation.RESULT_HORIZONTAL) {
                        settle();
                    }
                    // Cleared on release so the next gesture starts undecided.
                    dragging = false;
                    break;
                default:
                    break;
            }
            // Consuming every event while draggable keeps the gesture from reaching views behind
            // the float.
            return true;
        }

        /**
         * Records the raw down point and the current translation that every later move is measured
         * from.
         */
        private void start(MotionEvent ev) {
            downX = ev.getRawX();
            downY = ev.getRawY();
            startX = getTranslationX();
            startY = getTranslationY();
            dragging = false;
        }

        /**
         * Puts the float against the left or the right edge of its parent, whichever its centre
         * is nearer to.
         */
        private void settle() {
            // With left 0, width 100 and parent width 1080, translation 300 puts the centre at 350
            // < 540, giving translationX 0; translation 600 puts it at 650, giving 1080 - 100 - 0
            // = 980.
            int parentWidth = ((View) getParent()).getWidth();
            boolean left = getLeft() + getTranslationX() + getWidth() / 2F < parentWidth / 2F;
            setTranslationX(left ? -getLeft() : parentWidth - getWidth() - getLeft());
        }
    }
}
