/*
 * Stand-in for Pangle's UGen progress bar view
 * (com.bytedance.adsdk.ugeno.widget.progressbar.UGProgressBar), which no registry serves. It keeps
 * what it is set and reads progress and textSize from the widget it is handed (OooO0OO).
 */
package com.bytedance.adsdk.ugeno.widget.progressbar;

import android.content.Context;
import android.view.View;

import app.widget.progress.ProgressBarWidget;

public class UGProgressBar extends View {
    public ProgressBarWidget widget;
    public String text;
    public int textColor;
    public int progressColor;
    public int progressBgColor;

    public UGProgressBar(Context context) {
        super(context);
    }

    public void OooO0OO(ProgressBarWidget widget) {
        this.widget = widget;
    }

    public float getProgress() {
        return widget.progress;
    }

    public float getTextSize() {
        return widget.textSize;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
    }

    public void setProgressBgColor(int progressBgColor) {
        this.progressBgColor = progressBgColor;
    }
}
