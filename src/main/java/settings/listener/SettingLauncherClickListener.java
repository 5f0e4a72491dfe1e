/*
 * Handles clicks on premium-only settings rows whose work goes through an ActivityResultLauncher:
 * mode 0 launches with a MIME filter array, mode 1 with the name data.json, and any other mode
 * toggles the PIN. Subscribers reach the launcher or PIN prompt, while everyone else gets a toast
 * and the subscribe screen. Because the launcher is a raw type, its registered contract must
 * accept the input its mode passes.
 */
package settings.listener;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;

import com.app.authentictor.pin.PinActivity;
import com.app.authentictor.setting.SettingActivity;

import app.files.ui.OtpScanHelper;

import otp.authenticator.app.authentication.password.R;

import prefs.Prefs;

import app.subscribe.SubscriptionManager;

/**
 * Click handler for premium-only settings that start an activity result launcher.
 */
public final class SettingLauncherClickListener implements View.OnClickListener {
    public final int mode;
    public final SettingActivity activity;
    /**
     * With the raw type, a launch input that does not match the registered contract is not caught
     * at compile time.
     */
    public final ActivityResultLauncher launcher;

    public SettingLauncherClickListener(SettingActivity activity, ActivityResultLauncher launcher, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.launcher = launcher;
    }

    @Override
    public final void onClick(View it) {
        int mode = this.mode;
        ActivityResultLauncher launcher = this.launcher;
        SettingActivity activity = this.activity;
        // Every mode checks SubscriptionManager.isSubscribed first. Non-premium users get a toast and
        // the subscribe screen instead of the launcher.
        switch (mode) {
            case 0:
                if (SubscriptionManager.isSubscribed) {
                    launcher.launch(new String[]{"*/*"});
                    return;
                }
                activity.showToast(R.string.try_premium_pro_version_for_this_feature);
                activity.startActivity(new Intent(activity, OtpScanHelper.getSubscribeClass()));
                return;
            case 1:
                if (SubscriptionManager.isSubscribed) {
                    launcher.launch("data.json");
                    return;
                }
                activity.showToast(R.string.try_premium_pro_version_for_this_feature);
                activity.startActivity(new Intent(activity, OtpScanHelper.getSubscribeClass()));
                return;
            default:
                if (!SubscriptionManager.isSubscribed) {
                    // Undoes the user's tap so the PIN switch stays off for non-subscribers.
                    activity.getPinCodeCheckBox().setChecked(false);
                    activity.showToast(R.string.try_premium_pro_version_for_this_feature);
                    activity.startActivity(new Intent(activity, OtpScanHelper.getSubscribeClass()));
                } else if (Prefs.getPin().length() > 0) {
                    // A PIN already exists: confirm it, then clear it.
                    activity.requestPin(new SettingViewProvider(activity, 10), new SettingViewProvider(activity, 11));
                } else {
                    // With no PIN stored yet, PinActivity is started in mode 1 through the
                    // launcher; the switch is not updated here.
                    Intent intent = new Intent(activity, PinActivity.class);
                    intent.putExtra("KEY_MODE", 1);
                    launcher.launch(intent);
                }
                return;
        }
    }
}
