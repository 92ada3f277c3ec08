/*
 * Shows a vendor native express ad as a floating view over the activity's window, wrapping it in
 * an inflated container placed by the configured position and offset. The constructor reads the
 * layout settings and builds the listeners once. load() starts a request, onAdReady stores the
 * delivered view and may call back into show(), and show() attaches the container to the decor
 * view. Dismissal, clicks, closes, load failures and playback errors all go through release(),
 * which detaches and destroys the view so that a new load can run. Display and dismissal also move
 * the shared HTMonitor counter and cool-down.
 */
package ads.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.ht.adsdk.R;
import com.ht.adsdk.core.config.AdConfig;
import com.ht.adsdk.core.config.Alignment;
import com.ht.adsdk.core.config.HTMonitor;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAd;
import com.vivo.mobilead.unified.nativead.UnifiedVivoNativeExpressAdListener;
import com.vivo.mobilead.unified.nativead.VivoNativeExpressView;

import ads.host.NativeAdController;

import ads.region.AdFormat;

import ads.listener.NativeAdEventListener;

import ads.config.AdLog;
import ads.config.DensityUtil;

import ads.tracking.AdTracker;

public class VivoNativeExpressAd implements NativeAdController {
    private static final String logTag = "HT_AD_" + VivoNativeExpressAd.class.getSimpleName();

    private UnifiedVivoNativeExpressAd expressAd;
    private UnifiedVivoNativeExpressAdListener expressAdListener;
    private MediaListener mediaListener;

    private AdParams.Builder adParamsBuilder;
    /**
     * The delivered ad view; while it is non-null load() refuses a new request, so release() or
     * destroy() must clear it before another ad can load.
     */
    private VivoNativeExpressView expressView;

    /**
     * Gravity and margins for the container inside the decor view, computed once in initAdView
     * from the configuration.
     */
    private FrameLayout.LayoutParams containerParams;

    /**
     * Attached to a parent only while an ad is on screen; show() and getChildIndex() use that
     * parent to tell whether it is displayed.
     */
    private FrameLayout expressContainer;

    private boolean initialized;

    /**
     * True between onAdReady and the show() that attaches the view.
     */
    private boolean ready = false;
    private boolean shown = false;
    private boolean loading = false;
    private boolean showWhenReady = false;

    private Activity activity;
    private String placementId;
    private NativeAdEventListener listener;

    public VivoNativeExpressAd(Activity context, String placementId, NativeAdEventListener listener) {
        this.activity = context;
        this.placementId = placementId;
        this.listener = listener;
        initAdView();
    }

    @Override
    public void show() {
        if (!initialized) {
            return;
        }

        // An attached container makes show() do nothing, so repeated calls do not stack views.
        if (expressContainer != null && expressContainer.getParent() != null) {
            // already attached to the window, nothing to do
        } else if (!ready) {
            // Not ready yet, so start a load that shows itself on arrival through onAdReady.
            load(true);
        } else {
            if (expressView != null) {
                // The container is inflated afresh for each display, since release() empties and
                // drops the previous one.
                expressContainer = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.com_ht_adsdk_layout_native_express, null);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                lp.gravity = Gravity.CENTER;
                getDecorView(activity).setVisibility(View.VISIBLE);
                expressView.setMediaListener(mediaListener);
                expressContainer.addView(expressView, lp);
                getDecorView(activity).addView(expressContainer, containerParams);
            }

            // Cleared even when no view was held, so the next show() goes back to loading.
            ready = false;
        }
    }

    @Override
    public void dismiss() {
        // Counterpart of onAdShow: removes the view and undoes the shown count, then stamps the
        // last-ad time and ends the cool-down.
        release();
        HTMonitor.activeCount.getAndDecrement();
        HTMonitor.lastAdTime = System.currentTimeMillis();
        HTMonitor.updateSceneCoolDown(false);
    }

    @Override
    public boolean isReady() {
        // True once setup succeeded, whether or not an ad is loaded.
        if (!initialized) {
            return false;
        }
        return true;
    }

    @Override
    public void load(boolean showOnReady) {
        // Stored before the guard, so a show() made while a load is in flight makes that load
        // display when it arrives.
        this.showWhenReady = showOnReady;

        // A held expressView also blocks loading, even after show() has cleared ready.
        if (!initialized || loading || ready || expressView != null) return;
        loading = true;
        expressAd = new UnifiedVivoNativeExpressAd(activity, adParamsBuilder.build(), expressAdListener);
        expressAd.loadAd();
    }

    @Override
    public int getChildIndex() {
        // Gives the container's index in its parent, or -1 when uninitialized, never displayed or
        // already detached.
        if (initialized && expressContainer != null) {
            ViewParent parent = expressContainer.getParent();
            if (parent == null) return -1;
            return ((ViewGroup) parent).indexOfChild(expressContainer);
        }
        return -1;
    }

    @Override
    public boolean isInitialized() {
        return initialized;
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void tr() {
    }

    private void release() {
        // The container is detached and emptied before destroy() is called on the vendor view, so
        // the view is out of the hierarchy by then.
        if (expressContainer != null && expressContainer.getParent() != null) {
            ((ViewGroup) expressContainer.getParent()).removeView(expressContainer);
        }
        if (expressContainer != null) {
            expressContainer.removeAllViews();
            expressContainer = null;
        }
        if (expressView != null) {
            expressView.destroy();
            expressView = null;
        }
        // ready and loading are left as they are; a failed load clears loading itself before
        // calling here.
        shown = false;
    }

    private ViewGroup getDecorView(Activity activity) {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    private void initAdView() {
        // Setup is gated on the configured native express id, while requests use the placementId
        // given to the constructor; an empty configured id leaves the adapter uninitialized.
        String adID = AdConfig.INSTANCE.getNativeExpressAdId();
        if (TextUtils.isEmpty(adID)) {
            return;
        }
        containerParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        String position = AdConfig.INSTANCE.getNativeExpressPosition();
        int offsetY = AdConfig.INSTANCE.getNativeExpressOffset();
        // The equals(1) branch places the ad along the vertical axis; otherwise the same position
        // names map to the horizontal axis, TOP to START and BOTTOM to END.
        boolean isPortrait = AdConfig.INSTANCE.getScreenOrientation().equals(1);
        if (isPortrait) {
            int gravityY = Gravity.CENTER_VERTICAL;
            // Margins use half the configured offset in dp: an offset of 100 at TOP gives a top
            // margin of dp2px(50).
            if (position.equals(Alignment.Vertical.TOP.name())) {
                gravityY = Gravity.TOP;
                if (offsetY > 0) {
                    containerParams.topMargin = DensityUtil.dp2px(activity, offsetY / 2.0F);
                }
            } else if (position.equals(Alignment.Vertical.BOTTOM.name())) {
                gravityY = Gravity.BOTTOM;
                if (offsetY > 0) {
                    containerParams.bottomMargin = DensityUtil.dp2px(activity, offsetY / 2.0F);
                }
            } else {
                // Centered: the sign of the offset picks the side, so -40 gives a bottom margin of
                // dp2px(20) and 0 gives no margin.
                if (offsetY > 0) {
                    containerParams.topMargin = DensityUtil.dp2px(activity, offsetY / 2.0F);
                } else if (offsetY < 0) {
                    containerParams.bottomMargin = DensityUtil.dp2px(activity, Math.abs(offsetY) / 2.0F);
                }
            }
            // The cross axis is always centered.
            containerParams.gravity = gravityY | Gravity.CENTER_HORIZONTAL;
        } else {
            int gravityX = Gravity.CENTER_HORIZONTAL;
            if (position.equals(Alignment.Vertical.TOP.name())) {
                gravityX = Gravity.START;
                if (offsetY > 0) {
                    containerParams.leftMargin = DensityUtil.dp2px(activity, offsetY / 2.0F);
                }
            } else if (position.equals(Alignment.Vertical.BOTTOM.name())) {
                gravityX = Gravity.END;
                if (offsetY > 0) {
                    containerParams.rightMargin = DensityUtil.dp2px(activity, offsetY / 2.0F);
                }
            } else {
                // The same sign rule on the horizontal axis: a positive offset sets the left
                // margin and a negative one the right margin.
                if (offsetY > 0) {
                    containerParams.leftMargin = DensityUtil.dp2px(activity, offsetY / 2.0F);
                } else if (offsetY < 0) {
                    containerParams.rightMargin = DensityUtil.dp2px(activity, Math.abs(offsetY) / 2.0F);
                }
            }
            containerParams.gravity = gravityX | Gravity.CENTER_VERTICAL;
        }

        expressAdListener = new UnifiedVivoNativeExpressAdListener() {
            @Override
            public void onAdReady(VivoNativeExpressView adView) {
                AdLog.d(logTag, "onAdReady................");

                loading = false;
                // Any earlier view is destroyed before being replaced, so only one vendor view is
                // held at a time.
                if (expressView != null) expressView.destroy();
                expressView = adView;

                ready = true;

                if (showWhenReady) {
                    show();
                }
            }

            @Override
            public void onAdShow(VivoNativeExpressView adView) {
                AdLog.d(logTag, "onAdShow");
                shown = true;
                // Counts the ad as displayed; dismiss() is the matching decrement.
                HTMonitor.activeCount.getAndIncrement();
                HTMonitor.updateSceneCoolDown(true);
                listener.onAdShown();

                AdTracker.getInstance().trackAdShow(activity, AdFormat.Type.NATIVE_XXL, placementId, null);
            }

            @Override
            public void onAdClick(VivoNativeExpressView adView) {
                AdLog.d(logTag, "onAdClick");
                // A click removes the ad and updates the counters before the host is told.
                dismiss();
                listener.onAdClicked();
                AdTracker.getInstance().trackAdClick(activity, AdFormat.Type.NATIVE_XXL, placementId, null);
            }

            @Override
            public void onAdClose(VivoNativeExpressView adView) {
                AdLog.d(logTag, "onAdClose");
                // The view is removed and the counters updated before the host callback runs.
                dismiss();
                listener.onAdClosed();
            }

            @Override
            public void onAdFailed(VivoAdError vivoAdError) {
                loading = false;
                AdLog.d(logTag, "onAdFailed:code=" + vivoAdError.getCode() + ",msg=" + vivoAdError.getMsg());
                // release() drops any held view so the load guard opens again; the host listener
                // is not told about load failures.
                release();
                AdTracker.getInstance().trackUmengFailure(activity, "NATIVE_EXPRESS", "LoadFailed code=" + vivoAdError.getCode() + ", msg=" + vivoAdError.getMsg());
            }

        };

        mediaListener = new MediaListener() {

            @Override
            public void onVideoPause() {
                AdLog.d(logTag, "onVideoPause................");
            }

            @Override
            public void onVideoCompletion() {
                AdLog.d(logTag, "onVideoCompletion................");
            }

            @Override
            public void onVideoError(VivoAdError vivoAdError) {
                AdTracker.getInstance().trackUmengFailure(activity, "NATIVE_EXPRESS", "onRenderFailed code=" + vivoAdError.getCode() + ", msg=" + vivoAdError.getMsg());
                AdLog.d(logTag, "onRenderFailed");
                // A playback error removes the ad without touching the shown counter or notifying
                // the host.
                release();
            }

            @Override
            public void onVideoStart() {
                AdLog.d(logTag, "onVideoStart................");
            }

            @Override
            public void onVideoCached() {
                AdLog.d(logTag, "onVideoCached................");
            }

            @Override
            public void onVideoPlay() {
                AdLog.d(logTag, "onVideoPlay................");
            }
        };

        // The builder is kept rather than built here, and load() calls build() on each request.
        adParamsBuilder = new AdParams.Builder(placementId);
        adParamsBuilder.setVideoPolicy(1);
        adParamsBuilder.setNativeExpressWidth(320);

        initialized = true;
    }

    @Override
    public void destroy() {
        // Only the vendor view and the activity reference are dropped here; the container and the
        // counters are left as they are, and an uninitialized adapter keeps its activity
        // reference.
        if (!initialized) return;
        if (expressView != null) {
            expressView.destroy();
            expressView = null;
        }
        activity = null;
    }
}
