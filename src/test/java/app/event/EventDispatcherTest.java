/*
 * Tests EventDispatcher, which sits in front of a UGenEventHandler delegate. Without rules it
 * passes requests straight through. Once setVersion and setParams supply rules, it looks up the
 * request's type among named nodes. The lookup answers on the main looper, and the dispatcher then
 * forwards a rebuilt request whose data, next and fallback come from those nodes. setBlocked drops
 * requests, and isCacheValid depends on the version, setEnabled and the params.
 */
package app.event;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bytedance.sdk.component.oe.u.u_2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.EventRequest;
import app.core.UGenEventHandler;
import app.interaction.Interaction;
import app.widget.Widget;
import app.widget.rating.RatingBarWidget;

@RunWith(RobolectricTestRunner.class)
public class EventDispatcherTest {
    /**
     * Nodes are keyed by name. next and fallback list the names of other nodes, and 'broken' has
     * no type and a next that names a missing node.
     */
    static final String RULES = "{'open':{'type':'openUrl','url':'u','next':['report'],'fallback':['toast']},"
            + "'report':{'type':'track'},'toast':{'type':'toast'},'broken':{'next':['gone'],'fallback':['toast']}}";
    final List<EventRequest> got = new ArrayList<>();
    final List<String> events = new ArrayList<>();
    final Widget widget = new RatingBarWidget(RuntimeEnvironment.getApplication());
    /**
     * The delegate records only what reaches it, so a request missing from got was dropped by the
     * dispatcher.
     */
    final EventDispatcher dispatcher = new EventDispatcher(new UGenEventHandler() {
        @Override
        public void handleEvent(EventRequest request, Callback callback, Listener listener) {
            got.add(request);
        }

        @Override
        public void onUGenEvent(Widget host, String eventName, Interaction.Action config) {
            events.add(eventName);
        }
    });

    EventRequest request(String type) throws Exception {
        EventRequest r = new EventRequest();
        // Every request uses key "click" and the shared widget, so the rebuilt requests can be
        // checked for keeping both.
        r.setKey("click");
        r.setData(new JSONObject().put("type", type));
        r.setWidget(widget);
        return r;
    }

    /** Dispatches each type before any lookup answers, then lets the lookups answer. */
    void lookUp(String... types) throws Exception {
        // A version plus rules switches the dispatcher to the lookup path.
        dispatcher.setVersion("3");
        dispatcher.setParams(new JSONObject(RULES));
        for (String type : types) {
            dispatcher.handleEvent(request(type), null, null);
        }
        // No lookup answers until the looper idles, so every request is pending at once before the
        // first answer.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void directDispatchAndUGenEventReachTheDelegate() throws Exception {
        EventRequest r = request("open");
        dispatcher.handleEvent(r, null, null);
        dispatcher.onUGenEvent(widget, "tap", null);
        // With no rules set, the delegate receives the very same request object.
        assertSame(r, got.get(0));
        assertEquals("[tap]", events.toString());
    }

    @Test
    public void lookupBuildsDataNextAndFallbackFromTheRules() throws Exception {
        lookUp("open");
        EventRequest r = got.get(0);
        assertEquals("click", r.getKey());
        // The rebuilt data is the node without its next and fallback keys.
        assertEquals("{\"type\":\"openUrl\",\"url\":\"u\"}", r.getData().toString());
        assertEquals("track", r.getNext().getData().optString("type"));
        // The next request is built from the 'report' node and inherits the original widget.
        assertSame(widget, r.getNext().getWidget());
        assertEquals("toast", r.getFallback().getData().optString("type"));
    }

    @Test
    public void pendingLookupsEachRebuildTheirOwnRequest() throws Exception {
        lookUp("open", "toast");
        assertEquals("openUrl", got.get(0).getData().optString("type"));
        // Two pending lookups answered together each keep their own type instead of sharing the
        // last one.
        assertEquals("toast", got.get(1).getData().optString("type"));
    }

    @Test
    public void failedLookupHandsTheRequestOnAndBlockedReachesNobody() throws Exception {
        lookUp("nothing");
        // A type with no node in the rules is still forwarded.
        assertEquals("nothing", got.get(0).getData().optString("type"));
        dispatcher.setBlocked(true);
        // Once blocked, neither a known nor an unknown type reaches the delegate, so got stays at
        // one entry.
        lookUp("open", "nothing");
        assertEquals(1, got.size());
    }

    @Test
    public void isCacheValidComparesTheMajorVersion() throws Exception {
        // Empty params are enough here, because only the version varies in the loop.
        dispatcher.setParams(new JSONObject());
        String valid = "";
        for (String v : new String[] {"3", "3.5", "4", "2.9", "10", null}) {
            dispatcher.setVersion(v);
            valid += dispatcher.isCacheValid() ? "y" : "n";
        }
        // Majors 3, 3, 4 and 10 pass, and 2 and null fail. "10" passing shows the versions are
        // compared as numbers, not as strings.
        assertEquals("yyynyn", valid);
        dispatcher.setVersion("3");
        // Disabling, or clearing the params, makes the cache invalid even with version 3.
        dispatcher.setEnabled(false);
        assertFalse(dispatcher.isCacheValid());
        dispatcher.setEnabled(true);
        dispatcher.setParams(null);
        assertFalse(dispatcher.isCacheValid());
    }

    @Test
    public void buildResponseNullCases() throws Exception {
        JSONObject rules = new JSONObject(RULES);
        // The lookup result passed to buildResponse is built from the 'broken' node of these
        // rules.
        u_2 result = new u_2(com.bytedance.sdk.component.oe.z.u_2.of(rules, "broken"), rules);
        EventRequest r = request("broken");
        // A null request gives null, and a null result returns the request unchanged.
        assertNull(dispatcher.buildResponse(null, result));
        assertSame(r, dispatcher.buildResponse(r, null));
        r.setWidget(null);
        // A request without a widget is also returned unchanged.
        assertSame(r, dispatcher.buildResponse(r, result));
        r.setWidget(widget);
        // A next name with no node gives a null first node, so no fallback is looked at.
        EventRequest built = dispatcher.buildResponse(r, result);
        assertEquals("broken", built.getData().optString("type"));
        assertNull(built.getNext());
        assertNull(built.getFallback());
    }
}
