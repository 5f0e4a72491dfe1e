/*
 * A zero-argument Kotlin function whose constructor mode picks what invoke does: return one of the
 * settings screen's views, or run one UI update on the activity. In this package, instances serve
 * as callbacks for PIN prompts and for file import and export results. Lookups are split across
 * findView, findSwitch and findGroup, and updates go through updateState, with invoke routing each
 * mode to one of them.
 */
package settings.listener;

import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import com.app.authentictor.ad.view.AuthMediumNativeView;
import com.app.authentictor.setting.SettingActivity;

import app.config.ConfigManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import otp.authenticator.app.authentication.password.R;

import prefs.Prefs;

import app.sharing.RemoteConfigFlags;

import app.subscribe.SubscriptionManager;

/**
 * Lazily looks up the settings screen's views or runs a UI update, depending on the mode.
 */
public final class SettingViewProvider extends Lambda implements Function0 {

    public final SettingActivity activity;
    public final int mode;

    public SettingViewProvider(SettingActivity activity, int mode) {
        // Arity 0 for the Kotlin Lambda base, matching Function0's no-argument invoke.
        super(0);
        this.mode = mode;
        this.activity = activity;
    }

    /**
     * Maps each plain-view mode to its view id; any mode not listed, including 26 and above, falls
     * to the import row, so a mode added only to invoke would return that view.
     */
    public final View findView() {
        int mode = this.mode;
        SettingActivity activity = this.activity;
        switch (mode) {
            case 1:
                return activity.findViewById(R.id.line_ad);
            case 3:
                return activity.findViewById(R.id.back);
            case 4:
                return activity.findViewById(R.id.disable_screenshots);
            case 6:
                return activity.findViewById(R.id.facebook_help);
            case 7:
                return activity.findViewById(R.id.feedback);
            case 8:
                return activity.findViewById(R.id.manage_subscription);
            case 17:
                return activity.findViewById(R.id.pin);
            case 19:
                return activity.findViewById(R.id.privacy);
            case 20:
                return activity.findViewById(R.id.rate_app);
            case 21:
                return activity.findViewById(R.id.subscribe);
            case 24:
                return activity.findViewById(R.id.terms);
            case 25:
                return activity.findViewById(R.id.export);
            default:
                return activity.findViewById(R.id._import);
        }
    }

    /**
     * Only mode 5 gets the screenshot switch; any other mode, such as 18, gets the PIN switch.
     */
    public final Switch findSwitch() {
        int mode = this.mode;
        SettingActivity activity = this.activity;
        if (mode != 5) {
            return (Switch) activity.findViewById(R.id.switch_pin);
        }
        return (Switch) activity.findViewById(R.id.switch_disable_screenshots);
    }

    /**
     * Mode 9 gets the manage-subscription group; any other mode, such as 22, gets the subscribe
     * group.
     */
    public final Group findGroup() {
        int mode = this.mode;
        SettingActivity activity = this.activity;
        if (mode != 9) {
            return (Group) activity.findViewById(R.id.group_subscribe);
        }
        return (Group) activity.findViewById(R.id.group_manage_subscription);
    }

    /**
     * Runs the update for modes 10 to 16; any other mode, such as 23, refreshes the views that
     * depend on the subscription.
     */
    public final void updateState() {
        int mode = this.mode;
        SettingActivity activity = this.activity;
        int i2 = 0;
        boolean z = true;
        switch (mode) {
            case 10:
                // Clearing the stored PIN comes before the refresh below, so the switch then reads
                // an empty PIN and turns off.
                Prefs.setPin("");
                // falls through to refresh the PIN switch
            case 11:
                activity.getPinCodeCheckBox().setChecked(Prefs.getPin().length() > 0);
                return;
            case 12:
                activity.getDisableScreenshotsCheckBox().setChecked(Prefs.getBoolean("DISABLE_SREENSHOTS"));
                return;
            case 13:
                activity.showToast(R.string.file_saved_successfully);
                return;
            case 14:
                activity.showToast(R.string.failed_to_save_file);
                return;
            case 15:
                activity.showToast(R.string.file_imported_successfully);
                return;
            case 16:
                activity.showToast(R.string.invalid_file);
                return;
            default:
                // 8 is View.GONE and 0 is View.VISIBLE, so the subscribe group hides once the user
                // is subscribed.
                activity.getSubscribeGroup().setVisibility(SubscriptionManager.isSubscribed ? 8 : 0);
                Group group = activity.getManageSubscriptionGroup();
                // Manage-subscription shows only when subscribed and the enable_s_manager config
                // flag is true; for example, subscribed with the flag false leaves z false, i2
                // becomes 8 and the group is hidden.
                if (!SubscriptionManager.isSubscribed || !ConfigManager.getBoolean("enable_s_manager")) {
                    z = false;
                }
                if (!z) {
                    i2 = 8;
                }
                group.setVisibility(i2);
                activity.getAdContainer().removeAllViews();
                // The ad line shows only for non-subscribers when isNewMinRateVersion returns
                // true; the ad container above is emptied either way.
                activity.getAdLine().setVisibility((SubscriptionManager.isSubscribed || !RemoteConfigFlags.isNewMinRateVersion()) ? 8 : 0);
                return;
        }
    }

    /**
     * Returns the looked-up view for lookup modes, or Unit after running updateState; modes 0 and
     * 2 look up the ad container and app version directly, and any mode above 25 returns the
     * import row.
     */
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int mode = this.mode;
        SettingActivity activity = this.activity;
        switch (mode) {
            case 0:
                // The cast throws if the ad_view_container view is not an AuthMediumNativeView.
                return (AuthMediumNativeView) activity.findViewById(R.id.ad_view_container);
            case 1:
                return findView();
            case 2:
                return (TextView) activity.findViewById(R.id.app_version);
            case 3:
                return findView();
            case 4:
                return findView();
            case 5:
                return findSwitch();
            case 6:
                return findView();
            case 7:
                return findView();
            case 8:
                return findView();
            case 9:
                return findGroup();
            case 10:
                updateState();
                return unit;
            case 11:
                updateState();
                return unit;
            case 12:
                updateState();
                return unit;
            case 13:
                updateState();
                return unit;
            case 14:
                updateState();
                return unit;
            case 15:
                updateState();
                return unit;
            case 16:
                updateState();
                return unit;
            case 17:
                return findView();
            case 18:
                return findSwitch();
            case 19:
                return findView();
            case 20:
                return findView();
            case 21:
                return findView();
            case 22:
                return findGroup();
            case 23:
                updateState();
                return unit;
            case 24:
                return findView();
            case 25:
                return findView();
            default:
                return findView();
        }
    }

}
