/*
 * Wraps a vivo rewarded video ad: it loads the ad, shows it at once if one is already loaded or as
 * soon as loading ends, and reports the outcome to the host AdCallback and to AdsListener with
 * Ads.rewardArgs. Flags are shared between the public calls and the vivo callbacks: loading blocks
 * overlapping requests, showRequested marks a pending show, showWhenReady marks a loaded ad not
 * yet shown, and rewardComplete records that playback reached the end. initListeners must succeed,
 * which needs a non-empty position id, before anything loads or shows. After each close the ad is
 * released and another is preloaded without showing; HTMonitor counters and cool-down are updated
 * on start, close and error.
 */
package ads.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.ht.adsdk.core.config.HTMonitor;
import com.ht.adsdk.ads.Ads;
import com.ht.adsdk.ads.AdsListener;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.base.callback.MediaListener;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAd;
import com.vivo.mobilead.unified.reward.UnifiedVivoRewardVideoAdListener;

import ads.host.DisplayHelper;

import ads.region.AdFormat;

import ads.listener.AdCallback;

import ads.config.AdLog;

import ads.config.AdSwitch;

import ads.tracking.AdTracker;

import com.ht.adsdk.core.config.AdConfig;

public class RewardVideoAd implements DisplayHelper {
    public static final String TAG = "HT_AD_" + RewardVideoAd.class.getSimpleName();
    public UnifiedVivoRewardVideoAdListener adListener;
    public MediaListener mediaListener;
    public boolean initialized;
    /**
     * True between onAdReady and the showVideo call that consumes the loaded ad.
     */
    public boolean showWhenReady = false;
    /**
     * Written on every loadAd call, even when that call then returns early.
     */
    public boolean showRequested;
    public boolean rewarded;
    /**
     * Cleared when a video starts or fails and set when it completes; onAdClose reads it to choose
     * between complete and failure.
     */
    public boolean rewardComplete;
    /**
     * Set when a request is sent and cleared only in onAdReady or onAdFailed.
     */
    public boolean loading;
    public Activity activity;
    public AdCallback callback;
    public String adPosId;
    public UnifiedVivoRewardVideoAd rewardVideoAd;

    public RewardVideoAd(Activity activity, String adPosId, AdCallback callback) {
        this.activity = activity;
        this.adPosId = adPosId;
        this.callback = callback;
        initListeners();
    }

    @Override
    public void setCallback(AdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void showVideo(boolean rewarded) {
        // Stored before the init check, so isRewarded reflects the latest request even on an
        // uninitialized instance.
        this.rewarded = rewarded;
        if (!initialized) return;

        // 广告开关未打开--直接调用回调
        if (!AdSwitch.isEnabled()) {
            // With ads switched off, a rewarded request is reported complete without playing
            // anything, and a non-rewarded one does nothing.
            if (rewarded) {
                // 广告奖励
                AdsListener.showRewardVideoComplete(Ads.rewardArgs);
            }
            return;
        }

        // 如果需要奖励.但是没有奖励.则不显示广告.
        if (!rewarded && AdConfig.isRewardRequired()) {
            // A non-rewarded show is dropped when the config requires a reward.
            return;
        }

        // 已经加载好了广告
        if (showWhenReady) {
            // Consumes the preloaded ad so that a later call starts a new load.
            showWhenReady = false;
            rewardVideoAd.showAd(activity);
            return;
        }

        if (rewarded) {
            showLoadingToast();
        }
        // Sets showRequested, so onAdReady plays the ad; if a load is already running, loadAd
        // returns early but the flag stays set, and that earlier load plays when it is ready.
        loadAd(true);


    }

    @Override
    public boolean isRewarded() {
        return rewarded;
    }

    @Override
    public void showLoadingToast() {
        String toastString = "广告加载中，请稍后";
        Toast.makeText(activity, toastString, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void loadAd(boolean show) {
        // Set before the guard on purpose, so that a show request reaches a load that is already
        // in flight.
        showRequested = show;

        if (!initialized || loading) return;
        loading = true;
        AdParams.Builder builder = new AdParams.Builder(adPosId);
        //可选,设置广告请求超时时间
        builder.setFetchTimeout(3000);

        // A new ad object per load; the previous one is destroyed through releaseAd in onAdClose
        // or onAdFailed.
        rewardVideoAd = new UnifiedVivoRewardVideoAd(activity, builder.build(), adListener);

//        可选，UI视频播放监听
        rewardVideoAd.setMediaListener(mediaListener);

        rewardVideoAd.loadAd();
    }

    @Override
    public boolean isRewardComplete() {
        if (!initialized) return false;
        return rewardComplete;
    }

    @Override
    public boolean isAvailable() {
        // True as soon as the listeners exist, whether or not an ad has loaded.
        if (!initialized) return false;
        return true;
    }

    public void releaseAd() {
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
    }

    public final void initListeners(){
        // With an empty id the listeners stay null and initialized stays false, so every public
        // path returns early.
        if (TextUtils.isEmpty(adPosId)) {
            initialized = false;
            return;
        }
        // 监听广告加载\显示\点击\关闭
        adListener = new UnifiedVivoRewardVideoAdListener() {

            @Override
            public void onAdReady() {
                // Marks the loaded ad as ready for the next showVideo call. A pending show
                // plays it at once, and then it is no longer ready.
                showWhenReady = true;
                loading = false;

                AdLog.d(TAG, "请求视频广告成功." + showRequested);

                // A pending show plays at once and clears both flags, so nothing replays this ad.
                if (showRequested) {
                    showRequested = false;
                    showWhenReady = false;
                    AdLog.d(TAG, "补充show.");
                    rewardVideoAd.showAd(activity);
                }

            }

            @Override
            public void onAdShow() {
                // onVideoStart also calls callback.onShow, so the host can receive onShow from
                // both.
                callback.onShow();
            }

            @Override
            public void onAdClose() {
                AdLog.d(TAG, "rewardAd onAdClosed");
                releaseAd();
                // 同步 trigger次数
                HTMonitor.triggerCount.getAndDecrement();
                HTMonitor.lastAdTime = System.currentTimeMillis();
                HTMonitor.updateSceneCoolDown(false);
                // Only rewarded shows report to AdsListener: completed playback gives complete and
                // anything else gives failure; the host callback is closed either way.
                if (rewardComplete) {
                    // 广告奖励
                    if (rewarded) {
                        AdsListener.showRewardVideoComplete(Ads.rewardArgs);
                    }
                } else {
                    if (rewarded) {
                        AdsListener.showRewardVideoFailure(Ads.rewardArgs);
                    }
                }
                callback.onClose();
                // Preloads with show = false, so the next showVideo finds showWhenReady true and
                // plays at once.
                loadAd(false);
            }

            @Override
            public void onAdClick() {
                callback.onClick();
            }

            @Override
            public void onAdFailed(VivoAdError adError) {
                showWhenReady = false;
                loading = false;

                AdLog.d(TAG, "请求视频广告失败. msg=" + adError.getMsg() + ",code" + adError.getCode());

                releaseAd();
                // The host hears of a failure only when a show was waiting; a failed background
                // preload is only tracked.
                if (showRequested) {
                    showRequested = false;
                    if (rewarded) {
                        AdsListener.showRewardVideoFailure(Ads.rewardArgs);
                    }
                    callback.onFailed();
                }
                AdTracker.getInstance().trackUmengFailure(activity, AdFormat.Type.REWARD_VIDEO.name(), "LoadFailed code=" + adError.getCode() + ", msg=" + adError.getMsg());
            }

            @Override
            public void onRewardVerify() {
                // Only logs; the reward depends on rewardComplete, which onVideoCompletion sets.
                AdLog.d(TAG, "onRewardVerify");
            }

        };

        mediaListener = new MediaListener() {
            @Override
            public void onVideoStart() {
                AdLog.d(TAG, "视频开始播放.");
                Toast.makeText(activity, "点击按钮安装完成领取奖励", Toast.LENGTH_SHORT).show();
                // Counted on start and undone in onAdClose.
                HTMonitor.triggerCount.getAndIncrement();
                HTMonitor.enabled = false;
                rewardComplete = false;
                callback.onShow();
                HTMonitor.updateSceneCoolDown(true);
                AdTracker.getInstance().trackAdShow(activity, AdFormat.Type.REWARD_VIDEO, adPosId, null);

            }

            @Override
            public void onVideoPlay() {
                AdLog.d(TAG, "onVideoPlay");
            }

            @Override
            public void onVideoPause() {
                AdLog.d(TAG, "onVideoPause");
            }

            @Override
            public void onVideoError(VivoAdError adError) {
                rewardComplete = false;
                AdLog.d(TAG, "视频播放错误，错误信息=" + adError.getMsg());

                // A playback error releases the ad and fails a rewarded request; unlike onAdClose,
                // it starts no new preload.
                releaseAd();
                HTMonitor.enabled = false;
                rewardComplete = false;
                if (rewarded) {
                    AdsListener.showRewardVideoFailure(Ads.rewardArgs);
                }
                callback.onError();
                HTMonitor.updateSceneCoolDown(false);
                AdTracker.getInstance().trackUmengFailure(activity, AdFormat.Type.REWARD_VIDEO.name(), "onVideoPlayError  msg=" + adError.getMsg());
            }

            @Override
            public void onVideoCompletion() {
                AdLog.d(TAG, "激励视频播放完成");
                if (!rewardComplete) {
                    // Setting it again changes nothing, so repeated completion events are
                    // harmless.
                    rewardComplete = true;
                }
            }

            @Override
            public void onVideoCached() {
                AdLog.d(TAG, "onVideoCached");
            }
        };
        // Set last, so initialized implies that both listeners exist.
        initialized = true;

    }

    @Override
    public void onHidden() {
    }

    @Override
    public void tr() {
    }

    @Override
    public void destroy() {
        // The activity is cleared even when initListeners failed, before the early return.
        activity = null;
        if (!initialized) return;
        if (rewardVideoAd != null) {
            rewardVideoAd.destroy();
        }
    }
}
