/*
 * Host-side contract that gives the ad layer its application, banner, request sender, display
 * helper and enablement checks.
 */
package ads.host;

import android.app.Activity;
import android.app.Application;

public interface AdHost {
    Application getApplication();

    BannerAd getBanner();

    boolean isAdEnabled(Integer num);

    AdRequestListener getAdSender();

    boolean canShowAd(Activity activity);

    void setAdEnabled(boolean enabled);

    DisplayHelper getDisplayHelper();
}
