/*
 * Stand-in for Pangle's UGen pager view (com.bytedance.adsdk.ugeno.swiper.Swiper), which no
 * registry serves. It keeps the settings it is given and shows each added page as a child view;
 * u() marks autoplay as started. The obfuscated method names are the ones SwiperComponent calls.
 */
package com.bytedance.adsdk.ugeno.swiper;

import android.content.Context;
import android.widget.FrameLayout;

import app.widget.Widget;

public class Swiper extends FrameLayout {
    public Widget widget;
    public int pageMargin;
    public int previousMargin;
    public int nextMargin;
    public boolean indicator;
    public int indicatorSelectedColor;
    public int indicatorColor;
    public String effect;
    public boolean loop;
    public float pageCount;
    public boolean autoplay;
    public int speed;
    public boolean playing;

    public Swiper(Context context) {
        super(context);
    }

    public void OooO00o(Widget widget) {
        this.widget = widget;
    }

    public Swiper it(int pageMargin) {
        this.pageMargin = pageMargin;
        return this;
    }

    public Swiper ci(int previousMargin) {
        this.previousMargin = previousMargin;
        return this;
    }

    public Swiper ln(int nextMargin) {
        this.nextMargin = nextMargin;
        return this;
    }

    public Swiper z(boolean indicator) {
        this.indicator = indicator;
        return this;
    }

    public Swiper f(int indicatorSelectedColor) {
        this.indicatorSelectedColor = indicatorSelectedColor;
        return this;
    }

    public Swiper z(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        return this;
    }

    public Swiper u(String effect) {
        this.effect = effect;
        return this;
    }

    public Swiper it(boolean loop) {
        this.loop = loop;
        return this;
    }

    public Swiper u(float pageCount) {
        this.pageCount = pageCount;
        return this;
    }

    public Swiper u(boolean autoplay) {
        this.autoplay = autoplay;
        return this;
    }

    public Swiper u(int speed) {
        this.speed = speed;
        return this;
    }

    /** Adds the page drawn by the widget's view. */
    public void u(Widget page) {
        addView(page.view);
    }

    /** Starts autoplay. */
    public void u() {
        // Only sets playing and moves no pages, whereas a pager's autoplay advances pages over
        // time.
        playing = true;
    }
}
