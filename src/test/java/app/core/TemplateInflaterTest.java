/*
 * Tests that TemplateInflater turns JSON templates of type, attrs and children into a widget tree,
 * and that bindData fills ${key} placeholders afterwards. Swiper attrs decide how many copies of
 * its child template are built, one per dataList entry, each bound to that entry. Attributes that
 * fail to parse fall back to fixed defaults, which these tests pin down.
 */
package app.core;

import static org.junit.Assert.*;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.adsdk.ugeno.swiper.Swiper;
import com.bytedance.adsdk.ugeno.widget.progressbar.UGProgressBar;
import com.bytedance.adsdk.ugeno.widget.ratingbar.UGRatingBar;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.widget.Widget;
import app.widget.rating.RatingBarWidget;

@RunWith(RobolectricTestRunner.class)
public class TemplateInflaterTest {
    final Context context = RuntimeEnvironment.getApplication();

    /**
     * bindData runs only after inflate because it fills the widgets that inflate already built.
     * Passing null data skips binding, which leaves placeholders at their fallbacks.
     */
    View inflate(String template, String data) throws Exception {
        TemplateInflater inflater = new TemplateInflater(context);
        Widget<View> widget = inflater.inflate(new JSONObject(template), null);
        if (data != null) {
            inflater.bindData(new JSONObject(data));
        }
        return widget.view;
    }

    @Test
    public void swiperBuildsOnePagePerDataListEntry() throws Exception {
        Swiper swiper = (Swiper) inflate("{'type':'Swiper','attrs':{'dataList':[{'score':'2'},{'score':'5'},7]},"
                + "'children':[{'type':'RatingBar','attrs':{'score':'${score}'}}]}", null);
        // All three dataList entries, including the bare number 7, get a page.
        assertEquals(3, swiper.getChildCount());
        // The entry that is not an object is bound as null and keeps the inflated value's fallback.
        float[] scores = new float[3];
        for (int i = 0; i < 3; i++) {
            scores[i] = ((UGRatingBar) swiper.getChildAt(i)).score;
        }
        assertArrayEquals(new float[] {2, 5, 4}, scores, 0);
        // Without a speed attribute the swiper uses 2000, and it starts playing when it has pages.
        assertEquals(2000, swiper.speed);
        assertTrue(swiper.playing);

        // A dataList that is not JSON builds no pages, so the swiper does not play.
        Swiper empty = (Swiper) inflate("{'type':'Swiper','attrs':{'dataList':'not json','speed':'fast'},"
                + "'children':[{'type':'RatingBar'}]}", null);
        assertEquals(0, empty.getChildCount());
        assertFalse(empty.playing);
    }

    @Test
    public void barsTakeTheirAttributesAndBoundData() throws Exception {
        ViewGroup group = (ViewGroup) inflate("{'type':'Group','children':["
                + "{'type':'ProgressBar','attrs':{'progress':'${p}','textSize':'12','text':'${t}',"
                + "'progressColor':'#ff0000','progressBgColor':'#00ff00'}},"
                + "{'type':'RatingBar','attrs':{'score':'3','size':'16','gap':'3.7','highlightColor':'#0000ff'}}]}",
                "{'p':'30','t':'30%'}");
        UGProgressBar bar = (UGProgressBar) group.getChildAt(0);
        assertEquals(30, bar.getProgress(), 0);
        // textSize is read in dp, so 12 becomes 12 times the display density.
        assertEquals(12 * context.getResources().getDisplayMetrics().density, bar.getTextSize(), 0);
        assertEquals("30%", bar.text);
        // Hex color strings are parsed, so #ff0000 gives Color.RED and #00ff00 gives Color.GREEN.
        assertEquals(Color.RED, bar.progressColor);
        assertEquals(Color.GREEN, bar.progressBgColor);
        UGRatingBar rating = (UGRatingBar) group.getChildAt(1);
        assertEquals(3, rating.score, 0);
        assertEquals(16, rating.starSize, 0);
        // gap is kept as an integer, so "3.7" is cut to 3.
        assertEquals(3, rating.gap);
        assertEquals(Color.BLUE, rating.highLightColor);
    }

    @Test
    public void unparseableAttributesFallBack() throws Exception {
        UGRatingBar rating = (UGRatingBar) inflate("{'type':'RatingBar','attrs':{'score':'x','size':'x',"
                + "'gap':'x','highlightColor':'x','lowlightColor':'x'}}", null);
        // Each bad rating attribute falls back: score 4, starSize 20, gap 5, highlight 0 and
        // lowlight DEFAULT_LOWLIGHT_COLOR.
        assertEquals(4, rating.score, 0);
        assertEquals(20, rating.starSize, 0);
        assertEquals(5, rating.gap);
        assertEquals(0, rating.highLightColor);
        assertEquals(RatingBarWidget.DEFAULT_LOWLIGHT_COLOR, rating.lowLightColor);
        Swiper swiper = (Swiper) inflate("{'type':'Swiper','attrs':{'dataList':[{}],'speed':'fast',"
                + "'loop':'maybe','pageCount':'x'},'children':[{'type':'RatingBar'}]}", null);
        // An unparseable speed gives 500, unlike an absent speed, which gives 2000.
        assertEquals(500, swiper.speed);
        // A loop value that is neither true nor false leaves loop on, and a bad pageCount gives 1.
        assertTrue(swiper.loop);
        assertEquals(1, swiper.pageCount, 0);
    }
}
