/*
 * Turns a touch sequence on the host widget into a click, reported to the listener with the action
 * name and the config's event. ACTION_DOWN records raw screen coordinates. ACTION_MOVE marks the
 * gesture as moved once either axis drifts 15 pixels or more. ACTION_UP fires only when the
 * gesture never moved and ends within 15 pixels of the down point.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;

import app.widget.Widget;

/**
 * 点击事件交互
 */
public class ClickBehavior extends BaseBehavior {
    /**
     * Raw screen coordinates of the last ACTION_DOWN; they are reset to 0 after a reported click
     * or after an up from a moved gesture.
     */
    public float downX, downY;
    public boolean moved;

    public ClickBehavior(Context context) {
        super(context);
    }

    @Override
    public boolean execute(Object... args) {
        // The first argument must be a MotionEvent; with no arguments, nothing is handled and
        // false is returned.
        if(args==null||args.length<=0)
        {
            return false;
        }
        MotionEvent event = (MotionEvent) args[0];
        return handleTouch(hostView,event);
    }

    public boolean handleTouch(Widget view, MotionEvent event) {




        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                downX = event.getRawX();
                downY = event.getRawY();
                break;
            }
            case MotionEvent.ACTION_UP: {
                // 移动过则不算点击
                if (moved) {
                    moved = false;
                    downX = 0;
                    downY = 0;
                    return false;
                }
                float upX = event.getRawX();
                float upY = event.getRawY();
                // For example, a down at (100, 200) and an up at (110, 214) stay under 15 on both
                // axes and count as a click, while an up at (115, 200) does not.
                if (Math.abs(upX - downX) >= 15 || Math.abs(upY - downY) >= 15) {
                    // 手指滑动
                    moved = false;
                    break;
                }
                // With no listener, execution continues into the ACTION_CANCEL case, which clears
                // moved and returns true.
                if (listener != null) {
                    listener.onInteraction(view, getActionName(), config.getEvent());
                    downX = 0;
                    downY = 0;
                    return true;
                }
            }
            case MotionEvent.ACTION_CANCEL: {
                moved = false;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                float moveX = event.getRawX();
                float moveY = event.getRawY();
                if (Math.abs(moveX - downX) >= 15 || Math.abs(moveY - downY) >= 15) {
                    // 手指滑动
                    moved = true;
                }
                break;
            }
        }
        // Every path except the up after a moved gesture returns true.
        return true;
    }
}
