/*
 * Tests FloatButtonLayout, which adds two tagged floating buttons, "shiling" and "kefu", to the
 * activity's decor view. The first test serves a button config, checks each button's gravity and
 * vertical translation, and clicks through to the dialogs. The other tests write AdConfig
 * directly, build a fresh activity and layout, and check a drag release and the fallback
 * alignments.
 */
package ads.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.ht.adsdk.MainActivity;
import com.ht.adsdk.R;
import com.ht.adsdk.SdkRun;
import com.ht.adsdk.core.config.AdConfig;
import com.ht.server.HTServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import ads.config.PolicyUrls;

@RunWith(RobolectricTestRunner.class)
public class FloatButtonTest {

    private HTServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    @Test
    public void buttonsPlacedFromConfigOpenTheirDialogs() throws Exception {
        server = SdkRun.serve("{adConfig:{button:{baseOffset:20,verticalAlign:'TOP',horizontalAlign:'LEFT'}}}");
        MainActivity activity = SdkRun.launch();
        View privacy = floating(activity, "shiling");
        // With a baseOffset of 20 at the top, the first button is translated down 70 and the
        // second 120, which puts them 50 apart.
        assertPlaced(privacy, Gravity.TOP | Gravity.LEFT, 70);
        assertPlaced(floating(activity, "kefu"), Gravity.TOP | Gravity.LEFT, 120);

        privacy.findViewById(R.id.com_ht_adsdk_btn_introduce).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 in the privacy button's dialog starts an activity whose data is the user
        // agreement page.
        shadowOf(dialog).clickOnItem(1);
        assertEquals(PolicyUrls.getUserAgreementUrl(), shadowOf(activity).getNextStartedActivity().getDataString());
        floating(activity, "kefu").findViewById(R.id.com_ht_adsdk_btn_introduce).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void draggedButtonSettlesOnNearerSide() throws Exception {
        View privacy = layout("TOP", "LEFT", "shiling");
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first is needed so the layout pass has run; otherwise the parent's width would
        // still be 0.
        int width = ((View) privacy.getParent()).getWidth();
        touch(privacy, MotionEvent.ACTION_DOWN, 5);
        touch(privacy, MotionEvent.ACTION_MOVE, width * 0.3F);
        touch(privacy, MotionEvent.ACTION_MOVE, width * 0.6F);
        // The drag stops at 0.6 of the parent width, past the middle, so on release the button
        // settles on the right. Its right edge plus its translation then equals the parent's
        // width.
        touch(privacy, MotionEvent.ACTION_UP, width * 0.6F);
        assertEquals(width, privacy.getRight() + privacy.getTranslationX(), 0);
    }

    @Test
    public void centreAndBottomBranches() throws Exception {
        assertPlaced(layout("CENTER", "RIGHT", "shiling"), Gravity.CENTER_VERTICAL | Gravity.RIGHT, -30);
        // CENTER with RIGHT gives a vertical centre on the right with a translation of -30. Empty
        // alignments fall back to bottom-left, also with -30.
        assertPlaced(layout("", "", "kefu"), Gravity.BOTTOM | Gravity.LEFT, -30);
    }

    private static void assertPlaced(View button, int gravity, int y) {
        assertEquals(gravity, ((FrameLayout.LayoutParams) button.getLayoutParams()).gravity);
        assertEquals(y, button.getTranslationY(), 0);
    }

    private static View layout(String vertical, String horizontal, String tag) throws Exception {
        AdConfig.INSTANCE.update(new JSONObject().put("button", new JSONObject()
                .put("baseOffset", 20).put("verticalAlign", vertical).put("horizontalAlign", horizontal)));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Only construction is needed to place the buttons, because they are later found through
        // the decor view by tag.
        new FloatButtonLayout(activity);
        return floating(activity, tag);
    }

    private static View floating(Activity activity, String tag) {
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    private static void touch(View view, int action, float x) {
        // The coordinates are view-local; the y value is fixed at 5, and only x changes.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 5, 0));
    }
}
