/*
 * FrameLayout that hosts the video view and can show a still image behind it.
 */
package com.zk.adengine.lk_view;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.widget.FrameLayout;

import com.zk.adengine.lk_sdk.SdkContext;

/**
 * The parent of a VideoTextureView: sized by the video, moved by its x and y expressions.
 */
public class VideoContainer extends FrameLayout {

    private final SdkContext sdk;

    public VideoContainer(SdkContext sdk) {
        super(sdk.context);
        this.sdk = sdk;
    }

    /**
     * Shows the image file name under sdk.resourcePath behind the video, which covers it once it
     * plays. A file that does not decode shows nothing.
     */
    public void setDefaultBitmap(String name) {
        // The path is resourcePath followed by name, so resourcePath needs its own trailing
        // separator, for example "/sdcard/ad/" plus "cover.png". Each call replaces the previous
        // background.
        setBackground(new BitmapDrawable(getResources(), BitmapFactory.decodeFile(sdk.resourcePath + name)));
    }
}
