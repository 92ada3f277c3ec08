/*
 * TaskScheduler implements this; schedule sends an empty message that carries only its what code.
 */
package ads.host;

import android.os.Message;

/**
 * Runs messages on the main thread after a delay in milliseconds.
 */
public interface HTHandler {
    void sendMessage(Message msg, long delayMillis);

    void schedule(int what, long delayMillis);
}
