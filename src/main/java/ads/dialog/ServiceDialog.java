/*
 * Shows a plain message dialog with the service title, the service message and a single close
 * button that only dismisses it; nothing is reported back to the caller.
 */
package ads.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.ht.adsdk.R;

/**
 * The customer service notice opened by the service float button.
 */
public class ServiceDialog {

    public static void show(Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.com_ht_adsdk_service)
                .setMessage(R.string.com_ht_adsdk_service_message)
                .setPositiveButton(R.string.com_ht_adsdk_close, null)
                .show();
    }
}
