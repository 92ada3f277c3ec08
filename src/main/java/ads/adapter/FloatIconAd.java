/*
 * Shows a vivo floating icon ad at a screen point computed from the float configuration, and keeps
 * the anchor the tracker hands back once the ad is shown. The constructor runs initAd, which
 * either marks the ad disabled (empty position id or float ads switched off) or computes posX and
 * posY, builds the request params, the container and the listener. Only an enabled instance
 * schedules a MSG_FLOAT_LOAD task. loadAd creates a new ad object, onAdReady shows it at the
 * stored point, clicks are tracked and schedule MSG_FLOAT_CLICKED, and closing clears the
 * container and destroys the ad. pause and resume flip the visible flag that loadAd checks.
 */
package ads.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.annotation.NonNull;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAd;
import com.vivo.mobilead.unified.icon.UnifiedVivoFloatIconAdListener;

import ads.host.FloatHost;

import ads.region.AdFormat;

import ads.config.DensityUtil;

import ads.tracking.AdTracker;

import ads.scheduler.TaskScheduler;

import com.ht.adsdk.R;

import com.ht.adsdk.core.config.AdConfig;

import com.ht.adsdk.core.config.Alignment;

public class FloatIconAd implements FloatHost {
    public static final String TAG = "HT_AD_" + FloatIconAd.class.getSimpleName();
    public boolean enabled;
    public int posX = 0; // 请求浮动icon广告的时候的x
    public int posY = 0; // 请求浮动icon广告的时候的y
    public String anchor = "0"; //分配给当前浮标广告的锚点，未分配时为0
    /**
     * Gates only new loadAd calls; a load already in flight still shows when it becomes ready.
     */
    public boolean visible = true;
    public Activity activity;
    public String adPosId;
    public UnifiedVivoFloatIconAd floatIconAd;
    public FrameLayout container;
    public UnifiedVivoFloatIconAdListener adListener;
    public AdParams adParams;

    public FloatIconAd(Activity activity, String adPosId) {
        this.activity = activity;
        this.adPosId = adPosId;
        initAd();

        // enabled is only set by initAd, so the load task is queued only for an instance that
        // finished its setup.
        if (enabled) {
            TaskScheduler.getInstance().schedule(TaskScheduler.MSG_FLOAT_LOAD, 0L);
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void loadAd() {
        // Returns silently when disabled or paused; otherwise every call replaces floatIconAd with
        // a fresh ad object.
        if (!enabled || !visible) return;
        floatIconAd = new UnifiedVivoFloatIconAd(activity, adParams, adListener);
        floatIconAd.loadAd();
    }

    @Override
    public void removeAdView() {
        // container is null unless initAd finished, so this must only be reached on an enabled
        // instance; destroy guards the same call with enabled.
        container.removeAllViews();
        if (floatIconAd != null) {
            floatIconAd.destroy();
        }
    }

    public final void initAd() {

        // Both checks run before any field is built, so a disabled instance keeps a null
        // container, params and listener.
        if (TextUtils.isEmpty(adPosId) || !AdConfig.FloatConfig.isEnabled()) {
            enabled = false;
            return;
        }
        String horizontal = AdConfig.FloatConfig.getHorizontal();
        String vertical = AdConfig.FloatConfig.getVertical();
        Integer size = AdConfig.FloatConfig.getSize();
        // Half the configured icon size, in pixels: a size of 60 gives 30 dp, which is 90 px at a
        // density of 3. A null size throws on unboxing.
        int anchorSize = DensityUtil.dp2px(activity, size / 2f);

        int screenWidth = DensityUtil.getScreenWidth(activity);
        int screenHeight = DensityUtil.getScreenHeight(activity);

        // A null horizontal value throws here; an unmatched value leaves posX at 0, which is the
        // same as LEFT.
        if (horizontal.equals(Alignment.Horizontal.RIGHT.name())) {
            posX = screenWidth;
        } else if (horizontal.equals(Alignment.Horizontal.LEFT.name())) {
            posX = 0;
        } else if (horizontal.equals(Alignment.Horizontal.CENTER.name())) {
            posX = screenWidth / 2;
        }

        if (vertical.equals(Alignment.Vertical.TOP.name())) {
            // TOP places the point one half-icon below the top edge; BOTTOM places it one
            // half-icon above the bottom, for example 2400 - 90 = 2310; any other value, CENTER
            // included, uses half the screen height.
            posY = anchorSize;
        } else if (vertical.equals(Alignment.Vertical.BOTTOM.name())) {
            posY = screenHeight - Math.abs(anchorSize);
        } else {
            posY = screenHeight / 2;
        }


        adParams = new AdParams.Builder(adPosId).build();

        // Inflated with no parent, so the container is not attached to any view hierarchy.
        container = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.com_ht_adsdk_layout_native, null);

        // 监听广告加载\显示\点击\关闭
        adListener = new UnifiedVivoFloatIconAdListener() {
            @Override
            public void onAdReady() {
                Log.d(TAG, "onAdReady");

                if (floatIconAd != null) {
                    // Uses the point computed once in initAd; screen size changes after
                    // construction do not move the icon.
                    floatIconAd.showAd(activity, posX, posY);
                }
            }

            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
                // The click message is delayed by 300 ms.
                TaskScheduler.getInstance().schedule(TaskScheduler.MSG_FLOAT_CLICKED, 300L);
                AdTracker.getInstance().trackAdClick(activity, AdFormat.Type.NATIVE_ZXR, adPosId, null);
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
                // The tracker passes the anchor back through the callback, which stores it in the
                // outer anchor field in place of the default "0".
                AdTracker.getInstance().trackAdShowWithCallback(activity, AdFormat.Type.NATIVE_ZXR, adPosId, null, anchor -> updateAnchor(anchor));
            }

            private void updateAnchor(String anchor) {
                FloatIconAd.this.anchor = anchor;

            }

            @Override
            public void onAdFailed(@NonNull VivoAdError adError) {
                Log.d(TAG, "onAdFailed: " + adError.toString());
            }

            @Override
            public void onAdClose() {
                Log.d(TAG, "onAdClose");
                removeAdView();
            }
        };
        // Set only after the listener exists, as the last step, so enabled implies that every
        // field built above is ready.
        enabled = true;

    }

    @Override
    public void destroy() {
        activity = null;
        // The activity is cleared before the guard, so even a disabled instance drops it.
        if (!enabled) return;
        container.removeAllViews();
        if (floatIconAd != null) {
            floatIconAd.destroy();
        }
    }

    @Override
    public void hide() {

    }

    @Override
    public boolean isShowing() {
        // Always false, whatever the ad's state; hide and onTick do nothing either.
        return false;
    }

    @Override
    public void onTick(long mills) {

    }
    @Override
    public void pause() {
        // Only blocks later loadAd calls; an icon already on screen stays.
        if (enabled)
            visible = false;
    }
    @Override
    public void resume() {
        if (enabled)
            visible = true;
    }

}
