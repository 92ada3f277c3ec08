/*
 * One singleton owns a main-looper Handler whose callback passes every message to handle, which
 * forwards it to the AdManager given in start. The 5-second tick reposts itself after each run, so
 * once started it keeps running. start must come before any message or tick that handle acts on,
 * since both read manager.
 */
package ads.scheduler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.ht.adsdk.ads.AdManager;
import com.ht.adsdk.ads.Ads;
import com.ht.adsdk.core.config.HTMonitor;

import ads.config.AdLog;
import ads.host.HTHandler;
import ads.tracking.AdTracker;

/**
 * The SDK's one message scheduler, on the main looper. It handles the messages the SDK sends
 * (27 show an ad type, 6 banner retry, 17 float icon load, 37 float icon refresh after a click, 28
 * scene log) and, once started, runs the 5-second tick that drives HTMonitor.sceneCounter, the float
 * icon and the timer scene "0".
 */
public class TaskScheduler implements HTHandler {
    public static final String TAG = "HT_AD_" + TaskScheduler.class.getSimpleName();
    public static final int MSG_SHOW_AD = 27;
    public static final int MSG_BANNER_RETRY = 6;
    public static final int MSG_FLOAT_LOAD = 17;
    public static final int MSG_FLOAT_CLICKED = 37;
    public static final int MSG_SCENE_LOG = 28;
    public static final long TICK_MILLIS = 5000L;

    private static final TaskScheduler INSTANCE = new TaskScheduler();

    /**
     * One Runnable instance, so the removeCallbacks in start finds the exact tick that postDelayed
     * queued.
     */
    private final Runnable tick = this::tick;
    /**
     * Returning true marks every message handled, including unknown codes, which handle only logs.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), msg -> {
        handle(msg);
        return true;
    });
    private AdManager manager;

    public static TaskScheduler getInstance() {
        return INSTANCE;
    }

    /**
     * Hands messages to this manager's adapters and starts the tick.
     */
    public void start(AdManager manager) {
        this.manager = manager;
        // Without this removal a second start would queue a second tick chain and count two ticks
        // every 5 seconds.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, TICK_MILLIS);
    }

    @Override
    public void sendMessage(Message msg, long delayMillis) {
        handler.sendMessageDelayed(msg, delayMillis);
    }

    @Override
    public void schedule(int what, long delayMillis) {
        handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    private void handle(Message msg) {
        // peekData avoids creating an empty Bundle just to log a message that carries no data.
        AdLog.d(TAG, "handle message " + msg.what + (msg.peekData() != null ? " " + msg.getData() : ""));
        switch (msg.what) {
            case MSG_SHOW_AD:
                // Message 27 carries the type code under "adType"; getInt gives 0 when the key is
                // missing.
                manager.showAd(msg.getData().getInt("adType"));
                break;
            case MSG_BANNER_RETRY:
                manager.getBanner().refresh();
                break;
            case MSG_FLOAT_LOAD:
                manager.floatIconAd.loadAd();
                break;
            case MSG_FLOAT_CLICKED:
                manager.floatIconAd.removeAdView();
                manager.floatIconAd.loadAd();
                break;
            case MSG_SCENE_LOG:
                // The scene name from the message data, such as "3", becomes the event id
                // "um_scene_3".
                AdTracker.getInstance().trackUmengEvent(manager.activity, "um_scene_" + msg.getData().getString("scene"));
                break;
            default:
                break;
        }
    }

    /**
     * One 5-second tick: counts it, hands it to the float icon, triggers scene "0" when
     * HTMonitor.shouldTriggerAd() holds, and sets up the next.
     */
    private void tick() {
        HTMonitor.sceneCounter++;
        manager.floatIconAd.onTick(TICK_MILLIS);
        if (HTMonitor.shouldTriggerAd()) {
            Ads.triggerScene("0");
        }
        // Reposted at the end of each run, so the next tick comes 5 seconds after this one
        // finishes rather than at a fixed rate.
        handler.postDelayed(tick, TICK_MILLIS);
    }
}
