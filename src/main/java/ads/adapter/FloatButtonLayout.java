/*
 * Places two draggable floating buttons on the activity as soon as this object is constructed: one
 * opens the privacy dialog and the other opens the service dialog. layoutButtons reads the shared
 * AdConfig alignment and base offset, picks one gravity for both buttons and two vertical
 * positions 50 dp apart, then builds each float view with a binder that wires its click handler
 * once the layout is inflated. show and dismiss do nothing, and destroy only clears the activity
 * reference.
 */
package ads.adapter;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import ads.host.ButtonHost;

import ads.config.DialogEvents;

import ads.config.DensityUtil;

import ads.dialog.PrivacyDialog;

import ads.dialog.ServiceDialog;

import ads.binder.ViewBinder;

import ads.orientation.Orientation;

import ads.floatview.FloatViewBuilder;

import com.ht.adsdk.R;

import com.ht.adsdk.core.config.AdConfig;

import com.ht.adsdk.core.config.Alignment;

public class FloatButtonLayout implements ButtonHost {
    public boolean shown = false;
    public Activity activity;

    public FloatButtonLayout(Activity activity) {
        this.activity = activity;
        // Runs from the constructor, so the buttons appear at once; activity must be assigned
        // first because the dp conversions and the builders use it.
        layoutButtons();
    }

    /**
     * 绘制客服按钮和隐私按钮
     */
    @Override
    public void layoutButtons() {
        // The offset is in dp; each branch below adds to or subtracts from it before dp2px
        // converts the result to pixels.
        float offset = AdConfig.baseOffset;

        int gravity;
        int privacyPosY;
        int servicePosY;

        // The match is on the exact enum name, such as "TOP"; any other verticalAlign, null
        // included, falls through to the bottom branch, and any horizontalAlign other than "RIGHT"
        // gives LEFT.
        if (Alignment.Vertical.TOP.name().equals(AdConfig.verticalAlign)) {
            // top
            privacyPosY = DensityUtil.dp2px(activity, offset + 50);
            // The service button sits 50 dp after the privacy button: with an offset of 20,
            // privacy is at 70 dp and service at 120 dp.
            servicePosY = DensityUtil.dp2px(activity, offset + 100);

            // right top
            if (Alignment.Horizontal.RIGHT.name().equals(AdConfig.horizontalAlign)) {
                gravity = Gravity.TOP | Gravity.RIGHT;
            } else {
                gravity = Gravity.TOP | Gravity.LEFT;
            }

        } else if (Alignment.Vertical.CENTER.name().equals(AdConfig.verticalAlign)) {
            // center
            privacyPosY = DensityUtil.dp2px(activity, offset - 50);
            // The same 50 dp spacing is kept around the centre: with an offset of 20, privacy is
            // at -30 dp and service at 20 dp.
            servicePosY = DensityUtil.dp2px(activity, offset);

            // right
            if (Alignment.Horizontal.RIGHT.name().equals(AdConfig.horizontalAlign)) {
                gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
            } else {
                gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;
            }
        } else {
            // bottom
            privacyPosY = DensityUtil.dp2px(activity, offset - 100);
            // With an offset of 20, privacy is at -80 dp and service at -30 dp, so the 50 dp
            // spacing between the two buttons stays the same.
            servicePosY = DensityUtil.dp2px(activity, offset - 50);

            // right
            if (Alignment.Horizontal.RIGHT.name().equals(AdConfig.horizontalAlign)) {
                gravity = Gravity.BOTTOM | Gravity.RIGHT;
            } else {
                gravity = Gravity.BOTTOM | Gravity.LEFT;
            }
        }

        //隐私说明
        ViewBinder privacy = new ViewBinder() {
            @Override
            public void bindView(View realContentView) {
                // Both layouts are searched for the same id; if an inflated layout lacks it,
                // findViewById returns null and setting the click listener throws.
                View introduceView = realContentView.findViewById(R.id.com_ht_adsdk_btn_introduce);
                introduceView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The event listener is empty, so nothing here reacts to the dialog's
                        // event.
                        PrivacyDialog.show(activity, new DialogEvents.Listener() {
                            @Override
                            public void onEvent() {
                            }
                        }, true);
                    }
                });
            }
        };


        // The two float views share gravity and X = 0 and differ only in layout, tag and Y, so
        // their alignment always matches.
        FloatViewBuilder.with(activity)
                .layout(R.layout.com_ht_adsdk_layout_privacy, privacy)
                .setDraggable(true)
                .setTag("shiling")
                .setOrientation(Orientation.RESULT_HORIZONTAL)
                .setPosition(gravity, 0, privacyPosY)
                .show();
        ViewBinder service = new ViewBinder() {
            @Override
            public void bindView(View realContentView) {
                View introduceView = realContentView.findViewById(R.id.com_ht_adsdk_btn_introduce);
                introduceView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ServiceDialog.show(activity);
                    }
                });
            }
        };

        FloatViewBuilder.with(activity)
                .layout(R.layout.com_ht_adsdk_layout_service, service)
                .setDraggable(true)
                .setTag("kefu")
                .setOrientation(Orientation.RESULT_HORIZONTAL)
                .setPosition(gravity, 0, servicePosY)
                .show();
    }
    @Override
    public void show() {

    }

    @Override
    public void dismiss() {

    }
    @Override
    public void destroy() {
        // Only the reference is dropped; the float views shown by layoutButtons are left as they
        // are.
        activity = null;
    }

}
