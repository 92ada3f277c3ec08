/*
 * Stand-in for Pangle's UGen rating bar view
 * (com.bytedance.adsdk.ugeno.widget.ratingbar.UGRatingBar), which no registry serves. It keeps
 * the widget it is handed (OooO0O0) and the score, colours, star size and gap it is set (OooO00o).
 */
package com.bytedance.adsdk.ugeno.widget.ratingbar;

import android.content.Context;
import android.view.View;

import app.widget.rating.RatingBarWidget;

public class UGRatingBar extends View {
    public RatingBarWidget widget;
    public float score;
    public int highLightColor;
    public int lowLightColor;
    public float starSize;
    public int gap;

    public UGRatingBar(Context context) {
        super(context);
    }

    public void OooO0O0(RatingBarWidget widget) {
        this.widget = widget;
    }

    public void OooO00o(float score, int highLightColor, int lowLightColor, float starSize, int gap) {
        this.score = score;
        this.highLightColor = highLightColor;
        this.lowLightColor = lowLightColor;
        this.starSize = starSize;
        this.gap = gap;
    }
}
