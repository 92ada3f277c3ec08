/*
 * Adds a banner slot to the activity's window decor view and keeps at most one banner ad loaded in
 * it. The constructor runs init, which calls setupBanner. When remote config has a non-empty
 * banner id and banners are enabled, setupBanner inflates the container, places it using the
 * remote alignment and offset, builds the listener and ad params, sets enabled and loads the first
 * ad. The listener fills the container when an ad is ready and clears it on failure, close or
 * click, and a failure also schedules a retry message. loadAd, refresh and hide do nothing while
 * enabled is false.
 */
package ads.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.ht.adsdk.R;
import com.ht.adsdk.core.config.Alignment;
import com.ht.adsdk.core.config.HTConfig;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAd;
import com.vivo.mobilead.unified.banner.UnifiedVivoBannerAdListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;

import java.util.concurrent.TimeUnit;

import ads.config.AdLog;
import ads.config.DensityUtil;
import ads.host.BannerAd;
import ads.listener.AdListener;
import ads.scheduler.TaskScheduler;
import ads.settings.AdSettings;
import ads.tracking.AdTracker;

public class BannerAdController implements BannerAd {
    public static final String TAG = "HT_AD_" + BannerAdController.class.getSimpleName();

    public Activity activity;
    public AdListener adListener;
    public FrameLayout bannerContainer;
    public AdParams adParams;
    public UnifiedVivoBannerAdListener bannerListener;
    public UnifiedVivoBannerAd bannerAd;
    /**
     * True only once setupBanner has found a usable banner id; it guards loadAd, refresh, hide and
     * destroy.
     */
    public boolean enabled;
    /**
     * Set when the ad delivers its view and cleared by closeBanner; here it is only read for the
     * refresh log line.
     */
    public boolean bannerShown;

    public BannerAdController(Activity activity, AdListener adListener) {
        this.activity = activity;
        this.adListener = adListener;
        init();
    }

    public final ViewGroup getRootView(Activity activity) {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    @Override
    public void loadAd() {
        if (!enabled) {
            return;
        }
        AdLog.d(TAG, "loadBannerAd");
        // A new load first destroys the previous ad and empties and hides the container, so the
        // controller never holds two ads.
        if (bannerAd != null) {
            closeBanner();
        }
        bannerAd = new UnifiedVivoBannerAd(activity, adParams, bannerListener);
        bannerAd.loadAd();
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void refresh() {
        if (!enabled) {
            return;
        }
        AdLog.d(TAG, "refreshBanner" + bannerShown);
        loadAd();
    }

    @Override
    public void hide() {
        if (enabled) {
            closeBanner();
        }
    }

    @Override
    public void destroy() {
        // The activity reference is cleared before the enabled check, so it is released even when
        // banners are disabled.
        activity = null;
        if (!enabled) {
            return;
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    @Override
    public void tr() {
    }

    public final void closeBanner() {
        AdLog.d(TAG, "close");
        // The slot is hidden even when no ad is held, and child views are removed only when an ad
        // exists; callers reach this only after setupBanner has inflated the container.
        bannerContainer.setVisibility(View.GONE);
        if (bannerAd != null) {
            bannerContainer.removeAllViews();
            bannerAd.destroy();
            bannerAd = null;
        }
        bannerShown = false;
    }

    public final void setupBanner() {
        AdLog.d(TAG, "initAdLoader");
        if (!TextUtils.isEmpty(HTConfig.remote.getBannerId()) && HTConfig.remote.isBannerEnabled()) {
            // The view is inflated with no parent, and its layout params are supplied later when
            // it is added to the decor view.
            bannerContainer = (FrameLayout) LayoutInflater.from(activity).inflate(R.layout.com_ht_adsdk_layout_banner, null);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            String position = HTConfig.remote.getBannerAlign();
            Integer offset = HTConfig.remote.getBannerOffset();
            int gravity;
            // The offset is halved and converted from dp. With LEFT and offset 20, leftMargin
            // becomes dp2px(10). A centered banner with a positive offset gets a left margin, and
            // a zero or negative offset gives a right margin of half its absolute value, so -20
            // gives rightMargin dp2px(10).
            if (position.equals(Alignment.Horizontal.LEFT.name())) {
                gravity = Gravity.START;
                if (offset.intValue() > 0) {
                    params.leftMargin = DensityUtil.dp2px(activity, offset.intValue() / 2.0F);
                }
            } else if (position.equals(Alignment.Horizontal.RIGHT.name())) {
                gravity = Gravity.END;
                if (offset.intValue() > 0) {
                    params.rightMargin = DensityUtil.dp2px(activity, offset.intValue() / 2.0F);
                }
            } else {
                gravity = Gravity.CENTER_HORIZONTAL;
                if (offset.intValue() > 0) {
                    params.leftMargin = DensityUtil.dp2px(activity, offset.intValue() / 2.0F);
                } else {
                    params.rightMargin = DensityUtil.dp2px(activity, Math.abs(offset.floatValue()) / 2.0F);
                }
            }
            // Any vertical value other than TOP, including an unexpected string, gives BOTTOM.
            gravity |= HTConfig.remote.getBannerVertical().equals(Alignment.Vertical.TOP.name()) ? Gravity.TOP : Gravity.BOTTOM;
            params.gravity = gravity;
            // The container is inserted at the index from AdSettings' banner config, which sets
            // its stacking order among the decor view's children.
            getRootView(activity).addView(bannerContainer, AdSettings.getInstance().getBannerConfig().getIndex(), params);
            bannerListener = new UnifiedVivoBannerAdListener() {
                @Override
                public void onAdReady(@NonNull View view) {
                    AdLog.d(TAG, "banner load success.");
                    bannerShown = true;
                    // Old content is removed first so the container holds only the newest ad view.
                    bannerContainer.removeAllViews();
                    bannerContainer.addView(view);
                    bannerContainer.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAdFailed(@NonNull VivoAdError vivoAdError) {
                    AdLog.d(TAG, "onAdLoadFailed, code=" + vivoAdError.getCode() + ", msg=" + vivoAdError.getMsg());
                    closeBanner();
                    // After a failure the banner is closed and a retry is scheduled 12 000 ms
                    // later.
                    TaskScheduler.getInstance().schedule(TaskScheduler.MSG_BANNER_RETRY, TimeUnit.SECONDS.toMillis(12));
                    AdTracker.getInstance().trackUmengFailure(activity, "BANNER", "LoadFailed code=" + vivoAdError.getCode() + ", msg=" + vivoAdError.getMsg());
                }

                @Override
                public void onAdClose() {
                    // The host listener is told before the slot is torn down.
                    adListener.onAdClose();
                    AdLog.d(TAG, "banner onAdClose");
                    closeBanner();
                }

                @Override
                public void onAdClick() {
                    AdLog.d(TAG, "banner click");
                    // A click also closes the banner, so it disappears once tapped.
                    closeBanner();
                }

                @Override
                public void onAdShow() {
                    AdLog.d(TAG, "banner show");
                }
            };
            AdParams.Builder builder = new AdParams.Builder(HTConfig.remote.getBannerId());
            // The SDK is asked to refresh the loaded banner every 30 seconds.
            builder.setRefreshIntervalSeconds(30);
            adParams = builder.build();
            // This must be set before loadAd, which returns early while disabled.
            enabled = true;
            loadAd();
        } else {
            // No container is created, so later calls stay no-ops.
            enabled = false;
        }
    }

    @Override
    public boolean init() {
        // The return value tells whether setup found a usable banner configuration.
        setupBanner();
        return enabled;
    }
}
