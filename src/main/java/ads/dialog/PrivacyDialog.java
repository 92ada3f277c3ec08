/*
 * Shows a titled list dialog with two links, the privacy policy and the user agreement. Each link
 * opens its PolicyUrls address through a view intent, and a close button ends the dialog. The
 * listener's dismiss hook fires however it closes.
 */
package ads.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import com.ht.adsdk.R;

import ads.config.DialogEvents;
import ads.config.PolicyUrls;

/**
 * Lists the privacy policy and the user agreement; tapping one opens its PolicyUrls page.
 */
public class PrivacyDialog {

    /**
     * The listener is told when the dialog goes away, whichever way it is closed. A dialog that is
     * not cancelable closes only through its buttons and links.
     */
    public static void show(Activity activity, DialogEvents.Listener listener, boolean cancelable) {
        // urls and links are kept in the same order, so the tapped item's index picks its address:
        // index 0 opens the privacy policy and index 1 the user agreement.
        String[] urls = {PolicyUrls.getPrivacyPolicyUrl(), PolicyUrls.getUserAgreementUrl()};
        CharSequence[] links = {activity.getString(R.string.com_ht_adsdk_privacy_policy), activity.getString(R.string.com_ht_adsdk_user_agreement)};
        new AlertDialog.Builder(activity)
                .setTitle(R.string.com_ht_adsdk_privacy)
                .setItems(links, (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(urls[which]))))
                .setNegativeButton(R.string.com_ht_adsdk_close, null)
                .setCancelable(cancelable)
                .setOnDismissListener(dialog -> listener.onEvent())
                .show();
    }
}
