/*
 * Handles MainActivity's clicks by mode. Modes 0 to 2 only start another screen. Every other mode
 * belongs to the row popup: it first closes and forgets the popup, then acts on the activity's
 * current entry, either opening GroupDialogFragment for it or deleting it.
 */
package app.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.PopupWindow;

import app.entries2.DeleteEntryJob;
import app.entries2.EntryData;
import app.files.ui.OtpScanHelper;
import app.groups.GroupDialogFragment;

import com.app.authentictor.main.MainActivity;
import com.app.authentictor.setting.SettingActivity;
import com.app.authentictor.web.WebActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import otp.authenticator.app.authentication.password.R;

/**
 * MainActivity's clicks: 0 settings, 1 subscribe, 2 help page, 3 "move to group" and 4 "delete"
 * in the row popup (both act on currentEntry).
 */
public final class MainClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int mode;

    public MainClickListener(MainActivity activity, int mode) {
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.activity;
        switch (mode) {
            case 0:
                activity.startActivity(new Intent(activity, SettingActivity.class));
                return;
            case 1:
                // The subscribe screen's class comes from OtpScanHelper instead of being named
                // here.
                activity.startActivity(new Intent(activity, OtpScanHelper.getSubscribeClass()));
                return;
            case 2:
                Intent help = new Intent(activity, WebActivity.class);
                help.putExtra("KEY_URL", activity.getString(R.string.fbhelp_url));
                activity.startActivity(help);
                return;
            default:
                PopupWindow popupWindow = activity.popupWindow;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                }
                // The field is reset whether or not a popup existed, so it never points at a
                // dismissed window.
                activity.popupWindow = null;
                EntryData entry = activity.currentEntry;
                // EntryActionHandler sets currentEntry when the popup opens. If it is null,
                // nothing more happens, although the popup has already been closed.
                if (entry == null) {
                    return;
                }
                if (mode == 3) {
                    Bundle arguments = new Bundle();
                    arguments.putParcelable("KEY_ENTRY_DATA", entry);
                    GroupDialogFragment dialog = new GroupDialogFragment();
                    dialog.setArguments(arguments);
                    // The dialog receives the entry through its arguments under KEY_ENTRY_DATA and
                    // is tagged with its class's simple name.
                    dialog.show(activity.getSupportFragmentManager(), GroupDialogFragment.class.getSimpleName());
                } else {
                    DeleteEntryJob job = new DeleteEntryJob(entry);
                    // The delete runs in GlobalScope on the IO dispatcher, so it is not bound to
                    // the activity's lifecycle. This click never touches the list or currentEntry
                    // itself.
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> job.run(continuation));
                }
                return;
        }
    }
}
