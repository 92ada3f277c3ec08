/*
 * Passes each message from the given looper's queue to one MessageListener, so callers can handle
 * messages without subclassing Handler. handleMessage runs on that looper's thread.
 */
package app.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler that hands each message to its listener on the given looper.
 */
public class UiHandler extends Handler {
    public interface MessageListener {
        void handleMsg(Message msg);
    }

    private final MessageListener listener;

    public UiHandler(Looper looper, MessageListener listener) {
        super(looper);
        this.listener = listener;
    }

    @Override
    public void handleMessage(Message msg) {
        // A null listener makes the handler drop every message silently.
        if (listener != null) {
            listener.handleMsg(msg);
        }
    }
}
