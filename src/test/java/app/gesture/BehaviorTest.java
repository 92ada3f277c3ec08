/*
 * Tests BaseBehavior.BehaviorFactory, which builds click, swipe or autoplay behaviors from an
 * action JSON. execute(MotionEvent) returns whether the gesture fired, and each firing calls the
 * listener with the behavior's name and the event config. Autoplay fires on main-looper timers
 * instead of touches. The xxhdpi qualifier fixes density at 3, which swipe distances in dp depend
 * on.
 */
package app.gesture;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.MotionEvent;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.widget.rating.RatingBarWidget;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class BehaviorTest {
    final List<String> fired = new ArrayList<>();

    /**
     * The event config is always {'type':'e'}, so each firing is recorded as "name:e".
     */
    BaseBehavior make(String action) throws Exception {
        BaseBehavior b = BaseBehavior.BehaviorFactory.create(RuntimeEnvironment.getApplication(),
                new RatingBarWidget(RuntimeEnvironment.getApplication()),
                new JSONObject("{'action':" + action + "}"), new JSONObject("{'type':'e'}"));
        // The factory returns null for unknown actions, so only a built behavior gets a listener.
        if (b != null) {
            b.setListener((w, name, event) -> fired.add(name + ":" + event.optString("type")));
        }
        return b;
    }

    static boolean touch(BaseBehavior b, int action, float x, float y) {
        return b.execute(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void factoryNeedsAKnownActionType() throws Exception {
        // An unknown type such as shake, or an empty action with no event config, builds nothing.
        assertNull(make("{'type':'shake'}"));
        assertNull(BaseBehavior.BehaviorFactory.create(RuntimeEnvironment.getApplication(),
                new RatingBarWidget(RuntimeEnvironment.getApplication()), new JSONObject(), null));
    }

    @Test
    public void clickFiresOnTapUnderFifteenPixelsOnly() throws Exception {
        BaseBehavior click = make("{'type':'click'}");
        touch(click, MotionEvent.ACTION_DOWN, 100, 100);
        // Moving 14 px on each axis between down and up still counts as a tap.
        assertTrue(touch(click, MotionEvent.ACTION_UP, 114, 86));
        assertEquals("[click:e]", fired.toString());
        touch(click, MotionEvent.ACTION_DOWN, 100, 100);
        // Any move of 15 px cancels the tap, even if the finger comes back to where it started.
        touch(click, MotionEvent.ACTION_MOVE, 100, 115);
        assertFalse(touch(click, MotionEvent.ACTION_UP, 100, 100));
        touch(click, MotionEvent.ACTION_DOWN, 100, 100);
        // An up point 15 px away on one axis does not fire either, so fired stays at one entry.
        touch(click, MotionEvent.ACTION_UP, 115, 100);
        assertEquals(1, fired.size());
    }

    @Test
    public void swipeFiresByDirectionAndDistanceInDp() throws Exception {
        // At density 3, 500 -> 200 px is 100 dp upwards.
        String[] actions = {"'up','distance':'100'", "'up','distance':'101'", "'down','distance':'1'",
                "'','distance':'100'", "'left','distance':'0'"};
        for (String params : actions) {
            BaseBehavior swipe = make("{'type':'swipe','params':{'direction':" + params + "}}");
            touch(swipe, MotionEvent.ACTION_DOWN, 300, 500);
            // Each firing adds "swipe:e" before the "y", because the listener runs inside execute.
            // Up at 100 dp fires and 101 does not. Down does not fire on this upward move. An
            // empty direction and left at distance 0 both fire.
            fired.add(touch(swipe, MotionEvent.ACTION_UP, 300, 200) ? "y" : "n");
        }
        assertEquals("[swipe:e, y, n, n, swipe:e, y, swipe:e, y]", fired.toString());
    }

    @Test
    public void autoplayFiresAfterItsDurationForLoopTimes() throws Exception {
        // This behavior runs for 1 s with loop 2, so it fires at 1 s and 2 s only.
        make("{'type':'autoplay','params':{'duration':'1000','loop':'2'}}").execute();
        BaseBehavior endless = make("{'type':'autoplay','params':{'duration':'3000'}}");
        endless.execute();
        // A second execute restarts the timer instead of adding a second one.
        endless.execute();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
        assertTrue(fired.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, fired.size());
        // By the 10 s mark the loop-2 behavior has fired at 1 s and 2 s and the endless one at 3,
        // 6 and 9 s, five firings in all. A duplicate timer would have added more.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(9000));
        // The loop of 2 stops after its second firing; no loop repeats every 3 s.
        assertEquals("[autoplay:e, autoplay:e, autoplay:e, autoplay:e, autoplay:e]", fired.toString());
    }
}
