/*
 * Widget group backed by a Swiper view, driven by a JSON data list. setAttribute collects looping,
 * autoplay, speed, effect, margins, indicator settings and the list. applyAttributes passes these
 * through a chain of the view's short-named methods. Then, for each list entry, it inflates the
 * template held by adapter, binds the entry to it and hands the widget to the view's u method.
 * createView must run before applyAttributes, and when the list is non-empty addChild must run
 * first as well.
 */
package app.swiper;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.bytedance.adsdk.ugeno.swiper.Swiper;

import app.core.TemplateInflater;

import app.util.ColorUtils;
import app.util.DimenUtils;
import app.util.JsonUtils;
import app.util.ValueParser;

import app.widget.Widget;
import app.widget.WidgetGroup;

import org.json.JSONArray;
import org.json.JSONObject;

public class SwiperComponent extends WidgetGroup<Swiper> {
    public SwiperComponent(Context context) {
        super(context);
    }
    public boolean loop = true;
    public boolean autoplay = true;
    public float delayStart = 0;
    /**
     * The field default is 2000, but an unparsable "speed" attribute becomes 500.
     */
    public float speed = 2000;
    public String effect = "normal";
    /**
     * Stays 0 until the attribute is set; an unparsable value becomes 1.
     */
    public float pageCount;
    /**
     * The three margins hold pixel values converted from dp in setAttribute; they are truncated to
     * int when applied, so 10.7 becomes 10.
     */
    public float previousMargin;
    public float pageMargin;
    public float nextMargin;
    public boolean indicator = true;
    public int indicatorSelectedColor = Color.parseColor("#ffffff");
    public int indicatorColor = Color.parseColor("#666666");

    public String direction;

    /**
     * Parsed from the "dataList" attribute; while it is null or empty, applyAttributes configures
     * nothing beyond the base class.
     */
    public JSONArray dataList;

    @Override
    public void setAttribute(String key, String value) {
        // The base class sees every attribute first; the empty-key check only guards the switch
        // here.
        super.setAttribute(key, value);
        if (TextUtils.isEmpty(key)) {
            return;
        }
        switch (key) {
            case "loop":
                loop = ValueParser.parseBoolean(value, true);
                break;
            case "autoplay":
                autoplay = ValueParser.parseBoolean(value, true);
                break;
            case "delayStart":
                delayStart = ValueParser.parseFloat(value, 0);
                break;
            case "speed":
                speed = ValueParser.parseFloat(value, 500);
                break;
            case "effect":
                effect = value;
                break;
            case "pageCount":
                pageCount = ValueParser.parseFloat(value, 1);
                break;
            case "direction":
                direction = value;
                break;
            case "nextMargin":
                nextMargin = DimenUtils.dpToPx(context, ValueParser.parseFloat(value, 0));
                break;
            case "previousMargin":
                previousMargin = DimenUtils.dpToPx(context, ValueParser.parseFloat(value, 0));
                break;
            case "pageMargin":
                pageMargin = DimenUtils.dpToPx(context, ValueParser.parseFloat(value, 0));
                break;

            case "indicator":
                indicator = ValueParser.parseBoolean(value, true);
                break;
            case "indicatorSelectedColor":
                indicatorSelectedColor = ColorUtils.parseColor(value);
                break;
            case "indicatorColor":
                indicatorColor = ColorUtils.parseColor(value);
                break;

            case "dataList":
                // A value that does not parse leaves dataList null, through the default passed to
                // the parser.
                dataList = JsonUtils.parseArray(value, null);
                break;
            default:
                break;
        }
    }

    @Override
    public void bindData(JSONObject json) {

    }

    @Override
    public View createView(){
        // Must run before applyAttributes, which calls methods on view.
        view = new Swiper(context);
        view.OooO00o(this);
        return view;
    }

    @Override
    public void applyAttributes()
    {
        super.applyAttributes();
        // The view is configured only for a non-empty list; otherwise it stays as the base class
        // left it.
        if(dataList!=null&&dataList.length()>0)
        {
            view
                    .it((int)pageMargin)
                    .ci((int)previousMargin)
                    .ln((int)nextMargin)
                    .z(indicator)
                    .f(indicatorSelectedColor)
                    .z(indicatorColor)
                    .u(effect)
                    .it(loop)
                    .u(pageCount)
                    .u(autoplay)
                    .u((int)speed)
                    .z(indicator);
            for (int i = 0;i<dataList.length();i++) {
                // A fresh inflater that shares this component's options is made for each entry, so
                // the one template yields a separate widget per entry.
                TemplateInflater itemComponent = new TemplateInflater(context);
                itemComponent.setOptions(options);
                Widget<View> itemView = itemComponent.inflate(adapter.getTemplate(), null);
                // optJSONObject returns null for an entry that is not an object, and that null is
                // what gets bound.
                itemComponent.bindData(dataList.optJSONObject(i));
                view.u(itemView);
            }
            // The view's no-argument u() is called only when autoplay is true.
            if(autoplay)
            {
                view.u();
            }
        }
    }

    public Widget adapter;
    @Override
    public void addChild(Widget adapter)
    {
        this.adapter = adapter;
    }
}
