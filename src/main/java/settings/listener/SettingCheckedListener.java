package settings.listener;

import android.view.KeyEvent;
import android.widget.CompoundButton;

import com.app.authentictor.setting.SettingActivity;

import prefs.Prefs;

/**
 * Mode 0 expects a SettingActivity as target; the cast throws on the wrong type.
 */
public final class SettingCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final int mode;

    public final KeyEvent.Callback target;

    public SettingCheckedListener(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
        int mode = this.mode;
        KeyEvent.Callback target = this.target;
        switch (mode) {
            case 0:
                SettingActivity activity = (SettingActivity) target;
                // Changing the screenshot setting requires the PIN first; on cancel the switch is reset.
                if (checked != Prefs.getBoolean("DISABLE_SREENSHOTS")) {
                    activity.requestPin(new ScreenshotPrefSetter(checked), new SettingViewProvider(activity, 12));
                    return;
                }
                // When the switch already matches the stored value, nothing happens, so resetting
                // it after a cancel does not ask for the PIN again.
                return;
        }
    }
}
