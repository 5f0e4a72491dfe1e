/*
 * Handles activity results for the settings screen, with the mode saying which result arrives: 0
 * is an import document Uri, 1 is an export target Uri, and anything else is the return from PIN
 * setup. File work is handed off with SettingViewProvider toast modes as the success and failure
 * callbacks.
 */
package settings.listener;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import com.app.authentictor.setting.SettingActivity;

import app.entries2.DatabaseHolder;

import otp.authenticator.app.authentication.password.R;

import prefs.Prefs;

import app.sharing.BackgroundExecutor;
import app.sharing.ExportLambda;

import app.subscribe.SubscribeTask;

/**
 * Receives the settings screen's activity results: import file, export file and PIN setup.
 */
public final class SettingResultCallback implements ActivityResultCallback {

    public final int mode;
    public final SettingActivity activity;

    public SettingResultCallback(SettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        int mode = this.mode;
        SettingActivity activity = this.activity;
        switch (mode) {
            case 0:
                Uri it = (Uri) result;
                // A null Uri, as when the picker is dismissed, does nothing.
                if (it != null) {
                    SettingViewProvider settingViewProvider = new SettingViewProvider(activity, 16);

                    // Runs off the main thread on the shared executor; mode 15 shows the
                    // imported-successfully toast and mode 16 the invalid-file toast.
                    BackgroundExecutor.executor.execute(new SubscribeTask(activity, it, new SettingViewProvider(activity, 15), settingViewProvider, 2));
                    break;
                }
                break;
            case 1:
                Uri uri = (Uri) result;
                if (uri == null) {
                    activity.showToast(R.string.failed_to_save_file);
                    break;
                } else {
                    SettingViewProvider settingViewProvider = new SettingViewProvider(activity, 13);

                    DatabaseHolder.loadEntries(new ExportLambda(activity, uri, settingViewProvider, new SettingViewProvider(activity, 14)));
                    break;
                }
            default:
                // The switch mirrors whether a non-empty PIN is now stored, so a setup that stored
                // nothing leaves it off.
                activity.getPinCodeCheckBox().setChecked(Prefs.getPin().length() > 0);
                break;
        }
    }
}
