/*
 * Drives a template-to-view pipeline under Robolectric. TemplateInflater turns a JSON tree into
 * widgets whose views are then read back and printed. Two behaviors from
 * BaseBehavior.BehaviorFactory turn synthetic touches into named events, and EventDispatcher
 * passes them to a printing UGenEventHandler. bindData is called after inflate, and the progress
 * bar's ${percent} and ${label} name keys of the object passed to it. The dispatcher gets its
 * version and rule JSON before any gesture, and the main looper is idled after each gesture so
 * queued work runs before the next one.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.bytedance.adsdk.ugeno.swiper.Swiper;
import com.bytedance.adsdk.ugeno.widget.progressbar.UGProgressBar;
import com.bytedance.adsdk.ugeno.widget.ratingbar.UGRatingBar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.core.EventRequest;
import app.core.TemplateInflater;
import app.core.UGenEventHandler;
import app.event.EventDispatcher;
import app.gesture.BaseBehavior;
import app.interaction.Interaction;
import app.widget.Widget;
import app.widget.WidgetGroup;

/** The caller's side of the UGen pieces: inflate a template, then route two gestures. */
@RunWith(RobolectricTestRunner.class)
public class UGenExample {
    /**
     * org.json's parser accepts single-quoted strings, which keeps these literals readable. The
     * Swiper declares two dataList entries and one RatingBar child that refers to ${score}.
     */
    static final String TEMPLATE = "{'type':'Group','children':["
            + "{'type':'Swiper','attrs':{'dataList':[{'score':'3.5'},{'score':'5'}],'speed':'800'},"
            + "'children':[{'type':'RatingBar','attrs':{'score':'${score}'}}]},"
            + "{'type':'ProgressBar','attrs':{'progress':'${percent}','text':'${label}','textSize':'14',"
            + "'progressColor':'#4CAF50','progressBgColor':'#DDDDDD','textColor':'#000000'}},"
            + "{'type':'RatingBar','attrs':{'score':'4.5','highlightColor':'#FF9800','gap':'3'}}]}";
    /**
     * Named rules: 'open' lists 'report' as next and 'toast' as fallback, and 'page' lists
     * 'report' as next. The behaviors below name 'open' and 'page' in their second config.
     */
    static final String RULES = "{'open':{'type':'openUrl','url':'https://example.com/app',"
            + "'next':['report'],'fallback':['toast']},'report':{'type':'track','event':'click'},"
            + "'toast':{'type':'toast','text':'could not open'},'page':{'type':'swipeTo','next':['report']}}";

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TemplateInflater inflater = new TemplateInflater(context);
        // The template's root node is of type Group, which the code expects back as a WidgetGroup;
        // the double cast goes through Widget<?>.
        WidgetGroup<?> root = (WidgetGroup<?>) (Widget<?>) inflater.inflate(new JSONObject(TEMPLATE), null);
        inflater.bindData(new JSONObject("{'percent':'75','label':'75%'}"));

        // Children are read by index in template order: 0 is the Swiper, 1 the ProgressBar and 2
        // the RatingBar. Reordering the template breaks these casts.
        ViewGroup group = (ViewGroup) root.view;
        Swiper swiper = (Swiper) group.getChildAt(0);
        System.out.println("swiper: " + swiper.getChildCount() + " pages, speed " + swiper.speed
                + ", autoplay started " + swiper.playing);
        for (int i = 0; i < swiper.getChildCount(); i++) {
            System.out.println("  page " + i + " score " + ((UGRatingBar) swiper.getChildAt(i)).score);
        }
        UGProgressBar bar = (UGProgressBar) group.getChildAt(1);
        System.out.println("progress bar: progress " + bar.getProgress() + ", text " + bar.text
                + ", textSize " + bar.getTextSize() + "px, color #" + Integer.toHexString(bar.progressColor));
        UGRatingBar rating = (UGRatingBar) group.getChildAt(2);
        System.out.println("rating bar: score " + rating.score + ", gap " + rating.gap
                + ", highlight #" + Integer.toHexString(rating.highLightColor));

        // The handler only prints. getNext() and getFallback() are checked for null because a rule
        // may list neither; when present, each prints by its data.
        EventDispatcher dispatcher = new EventDispatcher(new UGenEventHandler() {
            @Override
            public void handleEvent(EventRequest r, Callback callback, Listener listener) {
                System.out.println("handler: " + r.getKey() + " " + r.getData()
                        + (r.getNext() == null ? "" : ", next " + r.getNext().getData())
                        + (r.getFallback() == null ? "" : ", fallback " + r.getFallback().getData()));
            }

            @Override
            public void onUGenEvent(Widget host, String eventName, Interaction.Action config) {
            }
        });
        // Set once, before either behavior can fire. handleEvent is called only from the behavior
        // listeners below.
        dispatcher.setVersion("3");
        dispatcher.setParams(new JSONObject(RULES));

        // The first object describes the gesture and the second names the rule to run; 'open' here
        // and 'page' below match keys in RULES.
        BaseBehavior click = BaseBehavior.BehaviorFactory.create(context, root,
                new JSONObject("{'action':{'type':'click'}}"), new JSONObject("{'type':'open'}"));
        BaseBehavior swipe = BaseBehavior.BehaviorFactory.create(context, root,
                new JSONObject("{'action':{'type':'swipe','params':{'direction':'up','distance':'50'}}}"),
                new JSONObject("{'type':'page'}"));
        // Both behaviors get the same listener shape. Each fired event becomes a fresh
        // EventRequest carrying the event name as key, the event as data and the widget, and is
        // passed to the dispatcher with null callback and listener.
        for (BaseBehavior behavior : new BaseBehavior[] {click, swipe}) {
            behavior.setListener((widget, name, event) -> {
                System.out.println(name + " fired with " + event);
                EventRequest request = new EventRequest();
                request.setKey(name);
                request.setData(event);
                request.setWidget(widget);
                dispatcher.handleEvent(request, null, null);
            });
        }
        // Down at (100,100) and up at (104,102): the pointer moves only 4 px by 2 px between them.
        click.execute(touch(MotionEvent.ACTION_DOWN, 100, 100));
        click.execute(touch(MotionEvent.ACTION_UP, 104, 102));
        // A dispatcher reuses one task, so each lookup is let finish before the next event.
        shadowOf(Looper.getMainLooper()).idle();
        // Down at y 500 and up at y 300 is a 200 px move toward the top, set against the swipe
        // params' direction 'up' and distance '50'.
        swipe.execute(touch(MotionEvent.ACTION_DOWN, 200, 500));
        swipe.execute(touch(MotionEvent.ACTION_UP, 200, 300));
        // Idled again so the swipe's dispatch finishes before the test returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MotionEvent touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // downTime and eventTime both take the current uptime; metaState is 0.
        return MotionEvent.obtain(now, now, action, x, y, 0);
    }
}
