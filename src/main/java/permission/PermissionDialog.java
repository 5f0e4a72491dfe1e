/*
 * A DialogFragment whose AlertDialog names the missing permission and offers the settings screen.
 * The name comes from the BUNDLE_KEY_PERMISSION_NAME argument, and the intent comes from the
 * hosting BaseLockActivity. The cancel button has no listener, so it only dismisses the dialog.
 */
package permission;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import app.lock.ui.BaseLockActivity;
import otp.authenticator.app.authentication.password.R;

/**
 * Explains that a permission the system will no longer ask for is needed, and offers the app's
 * settings screen (the host's permissionIntent).
 */
public final class PermissionDialog extends DialogFragment {
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException when the fragment has no arguments. A
        // missing key gives null, which the formatted message prints as "null".
        String name = requireArguments().getString("BUNDLE_KEY_PERMISSION_NAME");
        return new AlertDialog.Builder(requireContext())
                .setMessage(getString(R.string.permission_needed, name))
                .setPositiveButton(R.string.go_to_settings, (dialog, which) -> openSettings())
                .setNegativeButton(R.string.cancel, null)
                .create();
    }

    private void openSettings() {
        // The hosting activity must be a BaseLockActivity, or this cast throws ClassCastException.
        BaseLockActivity host = (BaseLockActivity) requireActivity();
        try {
            host.startActivity(host.permissionIntent);
        } catch (ActivityNotFoundException e) {
            // A maker's own permission screen may not exist on this device.
            host.startActivity(new Intent("android.settings.APPLICATION_DETAILS_SETTINGS",
                    Uri.fromParts("package", host.getPackageName(), null)));
        }
    }
}
