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
import com.ht.adsdk.core.config.AdConfig;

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

    @After
    public void stop() {
        AdStart.stop();
    }

    @Test
    public void buttonsPlacedFromConfigOpenTheirDialogs() throws Exception {
        MainActivity activity = AdStart.start("adConfig:{button:{baseOffset:20,verticalAlign:'TOP',horizontalAlign:'LEFT'}}");
        View privacy = floating(activity, "shiling");
        assertEquals(Gravity.TOP | Gravity.LEFT, ((FrameLayout.LayoutParams) privacy.getLayoutParams()).gravity);
        assertEquals(70, privacy.getTranslationY(), 0);
        assertEquals(120, floating(activity, "kefu").getTranslationY(), 0);

        privacy.findViewById(R.id.com_ht_adsdk_btn_introduce).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(1);
        assertEquals(PolicyUrls.getUserAgreementUrl(), shadowOf(activity).getNextStartedActivity().getDataString());
        floating(activity, "kefu").findViewById(R.id.com_ht_adsdk_btn_introduce).performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void draggedButtonSettlesOnNearerSide() throws Exception {
        View privacy = layout("TOP", "LEFT", "shiling");
        shadowOf(Looper.getMainLooper()).idle();
        View parent = (View) privacy.getParent();
        touch(privacy, MotionEvent.ACTION_DOWN, 5);
        touch(privacy, MotionEvent.ACTION_MOVE, parent.getWidth() * 0.3F);
        touch(privacy, MotionEvent.ACTION_MOVE, parent.getWidth() * 0.6F);
        touch(privacy, MotionEvent.ACTION_UP, parent.getWidth() * 0.6F);
        assertEquals(parent.getWidth(), privacy.getRight() + privacy.getTranslationX(), 0);
        assertEquals(70, privacy.getTranslationY(), 0);
    }

    @Test
    public void centreAndBottomBranches() throws Exception {
        View privacy = layout("CENTER", "RIGHT", "shiling");
        assertEquals(Gravity.CENTER_VERTICAL | Gravity.RIGHT, ((FrameLayout.LayoutParams) privacy.getLayoutParams()).gravity);
        assertEquals(-30, privacy.getTranslationY(), 0);
        View service = layout("", "", "kefu");
        assertEquals(Gravity.BOTTOM | Gravity.LEFT, ((FrameLayout.LayoutParams) service.getLayoutParams()).gravity);
        assertEquals(-30, service.getTranslationY(), 0);
    }

    private static View layout(String vertical, String horizontal, String tag) throws Exception {
        AdConfig.INSTANCE.update(new JSONObject().put("button", new JSONObject()
                .put("baseOffset", 20).put("verticalAlign", vertical).put("horizontalAlign", horizontal)));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new FloatButtonLayout(activity);
        return floating(activity, tag);
    }

    private static View floating(Activity activity, String tag) {
        return activity.getWindow().getDecorView().findViewWithTag(tag);
    }

    private static void touch(View view, int action, float x) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 5, 0));
    }
}
