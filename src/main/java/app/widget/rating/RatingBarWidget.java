/*
 * Maps string attributes onto a UGRatingBar: setAttribute parses a score, a star size, highlight
 * and low-light colors and a gap into fields whose initial values are 4, 20, two fixed colors and
 * 0. applyAttributes passes those five values to the view in a single OooO00o call after the
 * superclass step. createView builds the bar through createRatingBar, which hands this widget to
 * it via OooO0O0.
 */
package app.widget.rating;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bytedance.adsdk.ugeno.widget.ratingbar.UGRatingBar;

import app.util.ColorUtils;
import app.util.ValueParser;

import app.widget.Widget;

public class RatingBarWidget extends Widget<UGRatingBar> {
    public float score = 4.0f;
    public static final int DEFAULT_HIGHLIGHT_COLOR = Color.parseColor("#FFC642");
    public static final int DEFAULT_LOWLIGHT_COLOR = Color.parseColor("#e3e3e4");
    public int highLightColor = DEFAULT_HIGHLIGHT_COLOR;
    public int lowLightColor = DEFAULT_LOWLIGHT_COLOR;
    public float size = 20;
    public float gap;

    public RatingBarWidget(Context context) {
        super(context);
    }

    public UGRatingBar createRatingBar() {
        UGRatingBar ratingBar = new UGRatingBar(context);
        ratingBar.OooO0O0(this);
        return ratingBar;
    }

    @Override
    public View createView() {
        return createRatingBar();
    }

    /** An unparseable or zero gap counts as unset, like its field default. */
    public boolean hasCustomGap() {
        return gap > 0;
    }

    @Override
    public void applyAttributes() {
        super.applyAttributes();
        // Without a custom gap the bar falls back to a gap of 5
        if (hasCustomGap()) {
            // The cast drops the fraction, so a gap of 2.7 is passed as 2 and a gap of 0.5 as 0.
            view.OooO00o(score, highLightColor, lowLightColor, size, (int) gap);
        } else {
            view.OooO00o(score, highLightColor, lowLightColor, size, 5);
        }
    }

    @Override
    public void setAttribute(String key, String value) {
        super.setAttribute(key, value);
        switch (key) {
            case "score":
                // The fallback given to parseFloat for score, size and gap matches each field's
                // initial value: 4, 20 and 0.
                score = ValueParser.parseFloat(value, 4.0f);
                break;
            case "size":
                size = ValueParser.parseFloat(value, 20.0f);
                break;
            case "highLightColor":
            // Both capitalisations set the same field, as they do for the low-light key below.
            case "highlightColor":
                highLightColor = ColorUtils.parseColor(value);
                break;
            case "lowLightColor":
            case "lowlightColor":
                // Unlike the highlight case, this parse names DEFAULT_LOWLIGHT_COLOR as its
                // fallback.
                lowLightColor = ColorUtils.parseColorOrDefault(value, DEFAULT_LOWLIGHT_COLOR);
                break;
            case "gap":
                gap = ValueParser.parseFloat(value, 0.0f);
                break;
        }
    }
}
