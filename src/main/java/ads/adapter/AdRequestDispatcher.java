/*
 * Turns an ad request into a MSG_SHOW_AD message that carries the type code under "adType" and
 * posts it to the shared TaskScheduler with no delay. Codes that AdSettings reports as disabled
 * are dropped, and the other callbacks do nothing.
 */
package ads.adapter;

import android.os.Bundle;
import android.os.Message;

import ads.host.AdRequestListener;
import ads.scheduler.TaskScheduler;
import ads.settings.AdSettings;

public class AdRequestDispatcher implements AdRequestListener {

    @Override
    public void requestAd(Integer code) {
        if (!AdSettings.getInstance().isAdTypeEnabled(code)) {
            return;
        }
        Message msg = new Message();
        Bundle bundle = new Bundle();
        bundle.putInt("adType", code);
        msg.setData(bundle);
        msg.what = TaskScheduler.MSG_SHOW_AD;
        TaskScheduler.getInstance().sendMessage(msg, 0L);
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailed() {
    }

    @Override
    public void destroy() {
    }
}
