/*
 * Fires the listener when a touch gesture ends after travelling far enough in a configured
 * direction. On each call, execute reads "direction" (an empty value becomes "all") and "distance"
 * (default 0) from params. handleTouch then records the down point in view-local coordinates. On
 * up or cancel it converts the offset with DimenUtils.pxToDp and measures it along the chosen
 * direction; a distance of 0 fires on any release.
 */
package app.gesture;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

import app.util.DimenUtils;
import app.util.ValueParser;

import app.widget.Widget;

public class SwipeBehavior extends BaseBehavior {


    public SwipeBehavior(Context context) {
        super(context);
    }
    public float downX, downY;
    /**
     * Minimum swipe, compared after the pxToDp conversion; 0 means any release fires.
     */
    public int distance = 0;
    /**
     * Becomes "all" whenever params hold an empty direction, and stays "up" only while params are
     * null.
     */
    public String direction = "up";

    public final boolean handleTouch(Widget v, MotionEvent event) {


        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {

                downX = event.getX();
                downY = event.getY();
                break;
            }
            case MotionEvent.ACTION_UP:
            // Cancel is handled like up, so an interrupted gesture can still fire.
            case MotionEvent.ACTION_CANCEL: {
                float moveX = event.getX();
                float moveY = event.getY();
                if (distance == 0) {
                    // 未设置距离时直接触发
                    if (listener != null) {
                        listener.onInteraction(v, getActionName(), config.getEvent());
                        return true;
                    }
                }
                // Both offsets are truncated to int by the conversion before the direction is
                // applied.
                int translateX = DimenUtils.pxToDp(context, moveX - downX) ;
                int translateY = DimenUtils.pxToDp(context, moveY - downY) ;
                // 按方向计算滑动距离
                int swipeDistance;
                // Screen y grows downward: if the converted translateY is -40, "up" measures 40,
                // while "down" measures -40 and can never reach a positive distance.
                switch (direction) {
                    // "all" and any unknown direction both use the straight-line length; for
                    // example, offsets of 30 and 40 give 50.
                    case "all": {
                        swipeDistance = (int) Math.sqrt(Math.pow(translateX, 2) + Math.pow(translateY, 2));
                        break;
                    }
                    case "up": {
                        swipeDistance = -translateY;
                        break;
                    }
                    case "down": {
                        swipeDistance = translateY;
                        break;
                    }
                    case "left": {
                        swipeDistance = -translateX;
                        break;
                    }
                    case "right": {
                        swipeDistance = translateX;
                        break;
                    }
                    default: {
                        swipeDistance = (int) Math.abs(Math.sqrt(Math.pow(translateX, 2) + Math.pow(translateY, 2)));
                        break;
                    }
                }
                // A swipe that falls short returns false and keeps the recorded down point.
                if (swipeDistance < distance) {
                    return false;
                }
                if (listener != null) {
                    downX = 0;
                    downY = 0;
                    listener.onInteraction(v, getActionName(), config.getEvent());
                    return true;
                }

            }
            case MotionEvent.ACTION_MOVE: {
                break;
            }
        }
        return true;
    }

    @Override
    public boolean execute(Object... args) {
        if (args == null || args.length <= 0) {
            return false;
        }
        if (params != null) {

            direction = TextUtils.isEmpty(params.get("direction"))
                    ? "all"
                    : params.get("direction");
            // A missing or unparsable distance falls back to 0, which makes any release fire.
            distance = ValueParser.parseInt(params.get("distance"), 0);
        }
        MotionEvent event = (MotionEvent) args[0];
        return handleTouch(hostView, event);
    }
}
