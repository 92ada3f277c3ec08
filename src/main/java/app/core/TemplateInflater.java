/*
 * inflate calls create, which builds one widget per template node in this order: make the widget,
 * create its view, set each attribute, build the children of a group, then apply the attributes.
 * Every widget built, children included, goes into one list, so bindData reaches the whole tree.
 * That list also grows across repeated inflate calls on the same instance. options must be set
 * before inflate, since each widget copies the reference when it is created.
 */
package app.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.swiper.SwiperComponent;

import app.widget.Widget;
import app.widget.WidgetGroup;
import app.widget.progress.ProgressBarWidget;
import app.widget.rating.RatingBarWidget;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds the widget tree of a template. A template node is {"type", "attrs", "children"}; the
 * types are Group, Swiper, ProgressBar and RatingBar. Attribute values that are not strings are
 * passed as their JSON text.
 */
public class TemplateInflater {
    private final Context context;
    private JSONObject options;
    /**
     * Filled children first, because a parent is added only after all its children have been
     * built.
     */
    private final List<Widget<View>> widgets = new ArrayList<>();

    public TemplateInflater(Context context) {
        this.context = context;
    }

    public void setOptions(JSONObject options) {
        this.options = options;
    }

    /** Returns null for a missing template or an unknown type; adds the view to parent if given. */
    public Widget<View> inflate(JSONObject template, ViewGroup parent) {
        Widget<View> widget = create(template);
        if (widget != null && parent != null) {
            // Only the root's view is added to parent here.
            parent.addView(widget.view);
        }
        return widget;
    }

    /** Gives every widget inflated here the same data object. */
    public void bindData(JSONObject data) {
        for (Widget<View> widget : widgets) {
            widget.bindData(data);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Widget<View> create(JSONObject template) {
        if (template == null) {
            return null;
        }
        Widget widget;
        // optString gives "" for a missing type, which falls to default and returns null.
        switch (template.optString("type")) {
            case "Group":
                widget = new WidgetGroup<View>(context);
                break;
            case "Swiper":
                widget = new SwiperComponent(context);
                break;
            case "ProgressBar":
                widget = new ProgressBarWidget(context);
                break;
            case "RatingBar":
                widget = new RatingBarWidget(context);
                break;
            default:
                return null;
        }
        widget.template = template;
        widget.options = options;
        // The view exists before setAttribute and applyAttributes run.
        widget.view = widget.createView();
        JSONObject attrs = template.optJSONObject("attrs");
        if (attrs != null) {
            for (Iterator<String> keys = attrs.keys(); keys.hasNext(); ) {
                String key = keys.next();
                widget.setAttribute(key, attrs.optString(key));
            }
        }
        // Children come before applyAttributes, which a Swiper needs to build its pages.
        JSONArray children = template.optJSONArray("children");
        // Children of non-group types are ignored. A child with an unknown type, or an entry that
        // is not an object, is skipped because create returns null for it.
        if (widget instanceof WidgetGroup && children != null) {
            for (int i = 0; i < children.length(); i++) {
                Widget<View> child = create(children.optJSONObject(i));
                if (child != null) {
                    ((WidgetGroup) widget).addChild(child);
                }
            }
        }
        widget.applyAttributes();
        widgets.add(widget);
        return widget;
    }
}
