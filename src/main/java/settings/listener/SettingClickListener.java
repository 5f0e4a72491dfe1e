/*
 * Handles clicks on the settings screen, with the constructor's mode choosing one action: closing
 * the screen, opening feedback, rating, showing web pages, toggling the screenshot switch or going
 * to subscription screens. The activity supplies every intent context, string, fragment manager
 * and switch used here, so each instance is bound to one SettingActivity.
 */
package settings.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.app.authentictor.setting.SettingActivity;
import com.app.authentictor.web.WebActivity;

import feedback.FeedbackIntents;

import app.intent.IntentLauncher;

import app.files.ui.OtpScanHelper;

import otp.authenticator.app.authentication.password.R;

import app.rating.RateAppDialog;

/**
 * Click handler for the settings screen; the mode selects which action runs.
 */
public final class SettingClickListener implements View.OnClickListener {

    public final int mode;
    public final SettingActivity activity;

    public SettingClickListener(SettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        int mode = this.mode;
        SettingActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.finish();
                break;
            case 1:
                activity.startActivity(FeedbackIntents.create(activity));
                break;
            case 2:
                RateAppDialog rateAppDialog = new RateAppDialog();
                // The dialog's fragment tag is IntentLauncher's simple class name.
                rateAppDialog.show(activity.getSupportFragmentManager(), IntentLauncher.class.getSimpleName());
                break;
            case 3:
                Intent intentHelp = new Intent(activity, WebActivity.class);
                // WebActivity reads the page address from the KEY_URL extra; modes 3 to 5 differ
                // only in which string resource supplies it.
                intentHelp.putExtra("KEY_URL", activity.getString(R.string.fbhelp_url));
                activity.startActivity(intentHelp);
                break;
            case 4:
                Intent intentPrivacy = new Intent(activity, WebActivity.class);
                intentPrivacy.putExtra("KEY_URL", activity.getString(R.string.privacy_url));
                activity.startActivity(intentPrivacy);
                break;
            case 5:
                Intent intentTerms = new Intent(activity, WebActivity.class);
                intentTerms.putExtra("KEY_URL", activity.getString(R.string.tos_url));
                activity.startActivity(intentTerms);
                break;
            case 6:
                // Inverting the switch fires any OnCheckedChangeListener set on it, so this row
                // acts like tapping the switch itself.
                activity.getDisableScreenshotsCheckBox().setChecked(!activity.getDisableScreenshotsCheckBox().isChecked());
                break;
            case 7:
                Class<?> subscribeClass = OtpScanHelper.getSubscribeClass();
                Intent intentSubscribe = new Intent(activity, subscribeClass);
                activity.startActivity(intentSubscribe);
                break;
            // Any mode above 7 opens the Google Play subscriptions page for this app's package; if
            // no app can handle ACTION_VIEW, the exception is only printed and nothing opens.
            default:
                try {
                    Uri uri = Uri.parse("https://play.google.com/store/account/subscriptions?package=" + activity.getPackageName());

                    activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
