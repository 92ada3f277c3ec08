/*
 * Base of template widgets. Each widget keeps its view, the template node and the bound data, and
 * turns attribute strings into view state in two steps: setAttribute records a value in a field,
 * and applyAttributes pushes the fields onto the view. Subclasses extend both steps for their own
 * keys.
 */
package app.widget;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import java.util.Iterator;

import app.util.ColorUtils;

import org.json.JSONObject;

/**
 * One node of a template and the view that draws it. TemplateInflater creates the view, passes
 * every attribute of the template to setAttribute and then calls applyAttributes; bindData fills
 * the attributes written as "${key}" from a data object and applies them again.
 */
public abstract class Widget<V extends View> {
    public Context context;
    public V view;
    public JSONObject options;
    public JSONObject template;
    public JSONObject data;
    /**
     * Stays transparent unless a backgroundColor attribute arrives, so applyAttributes then draws
     * no background.
     */
    public int backgroundColor = Color.TRANSPARENT;

    public Widget(Context context) {
        this.context = context;
    }

    public abstract View createView();

    /** Keys shared by every widget; subclasses call this first and add their own. */
    public void setAttribute(String key, String value) {
        if ("backgroundColor".equals(key)) {
            backgroundColor = ColorUtils.parseColor(value);
        }
    }

    public void applyAttributes() {
        // view must already hold the view from createView; if it is null this line throws.
        view.setBackgroundColor(backgroundColor);
    }

    /** A null data object leaves the attributes as they were inflated. */
    public void bindData(JSONObject data) {
        // Stored before the checks, so getData reflects the last call even when no binding
        // happens.
        this.data = data;
        // If there is no template or it has no "attrs" object, nothing is bound.
        JSONObject attrs = template == null ? null : template.optJSONObject("attrs");
        if (data == null || attrs == null) {
            return;
        }
        for (Iterator<String> keys = attrs.keys(); keys.hasNext(); ) {
            String key = keys.next();
            String value = attrs.optString(key);
            // Only whole placeholders are bound: "${title}" reads the key "title" from data, while
            // "Hi ${name}" is left as it is. optString gives "" for a key missing from data, so
            // setAttribute then receives an empty string.
            if (value.startsWith("${") && value.endsWith("}")) {
                setAttribute(key, data.optString(value.substring(2, value.length() - 1)));
            }
        }
        // Applied once, after every key is set, so the view changes in a single pass.
        applyAttributes();
    }

    public JSONObject getData() {
        return data;
    }

    public JSONObject getTemplate() {
        return template;
    }
}
