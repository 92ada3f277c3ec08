/*
 * Maps string key/value attributes onto a UGProgressBar: createView builds the bar through
 * createProgressBar, setAttribute parses recognised keys into typed fields, and applyAttributes
 * copies the text and three colors onto the view held by the Widget base. Every key goes to the
 * superclass before it is matched here, and keys not listed below change none of this class's
 * fields.
 */
package app.widget.progress;

import android.content.Context;
import android.view.View;

import com.bytedance.adsdk.ugeno.widget.progressbar.UGProgressBar;

import app.util.ColorUtils;
import app.util.DimenUtils;
import app.util.ValueParser;

import app.widget.Widget;

/**
 * Widget whose fields are filled by setAttribute and then pushed onto a UGProgressBar in
 * applyAttributes.
 */
public class ProgressBarWidget extends Widget<UGProgressBar> {
    public ProgressBarWidget(Context context) {
        super(context);
    }
    public float progress;
    public float textSize;
    public int textColor;
    public int progressColor;
    public int progressBgColor;
    public String text;

    public UGProgressBar createProgressBar() {
        UGProgressBar progressBar = new UGProgressBar(context);
        progressBar.OooO0OO(this);
        return progressBar;
    }

    @Override
    public View createView() {
        return createProgressBar();
    }

    @Override
    public void applyAttributes() {
        // The superclass step runs first, so the colors written below come after whatever it
        // applies to the view.
        super.applyAttributes();
        // progressBgColor is used twice, as the view's background here and as the progress track
        // color two lines down.
        view.setBackgroundColor(progressBgColor);
        view.setText(text);
        view.setProgressBgColor(progressBgColor);
        view.setProgressColor(progressColor);
        view.setTextColor(textColor);
    }

    @Override
    public void setAttribute(String key, String value) {
        super.setAttribute(key, value);
        switch (key) {
            case "progress":
                progress = ValueParser.parseFloat(value, 0.0f);
                break;
            case "progressColor":
                progressColor = ColorUtils.parseColor(value);
                break;
            case "progressBgColor":
                progressBgColor = ColorUtils.parseColor(value);
                break;
            case "textColor":
                textColor = ColorUtils.parseColor(value);
                break;
            case "textSize":
                // The stored size is the result of DimenUtils.dpToPx on the parsed number, not the
                // raw attribute value.
                textSize = DimenUtils.dpToPx(context, ValueParser.parseFloat(value, 0));
                break;
            case "text":
                text = value;
                break;
        }
    }
}
