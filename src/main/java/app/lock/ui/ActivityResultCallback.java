/*
 * Routes the results of the two launchers that BaseLockActivity registers in onCreate back to that
 * activity's stored callbacks. Kind 0 receives the Boolean from a permission request, and any
 * other kind receives the PIN screen's ActivityResult. Each branch clears its callback fields
 * afterwards, so a stored callback runs at most once per request.
 */
package app.lock.ui;

import android.widget.Toast;

import otp.authenticator.app.authentication.password.R;

import androidx.activity.result.ActivityResult;

import kotlin.jvm.functions.Function0;

public final class ActivityResultCallback implements androidx.activity.result.ActivityResultCallback {
    public final int kind;
    public final BaseLockActivity target;

    public ActivityResultCallback(BaseLockActivity baseLockActivity, int kind) {
        this.kind = kind;
        this.target = baseLockActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int kind = this.kind;
        BaseLockActivity baseLockActivity = this.target;
        switch (kind) {
            case 0:
                Boolean granted = (Boolean) obj;
                if (granted.booleanValue()) {
                    Function0 onGranted = baseLockActivity.pendingPermissionCallback;
                    if (onGranted != null) {
                        onGranted.invoke();
                    }
                } else {
                    baseLockActivity.showToast(R.string.no_permission);
                }
                // Cleared on denial too, so onRestart finds no pending callback and does not check
                // the permission again.
                baseLockActivity.pendingPermissionCallback = null;
                return;
            default:
                ActivityResult result = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK. Any other code, such as RESULT_CANCELED (0), takes the
                // wrong-PIN path.
                if (result.getResultCode() == -1) {
                    Function0 onSuccess = baseLockActivity.pinSuccessCallback;
                    if (onSuccess != null) {
                        onSuccess.invoke();
                    }
                } else {
                    String string = baseLockActivity.getString(R.string.pin_code_is_wrong);
                    // A duration of 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(baseLockActivity, string, 0).show();
                    Function0 onFailure = baseLockActivity.pinFailureCallback;
                    if (onFailure != null) {
                        onFailure.invoke();
                    }
                }
                // Both PIN callbacks are dropped whatever the outcome, so a later requestPin must
                // supply fresh ones.
                baseLockActivity.pinSuccessCallback = null;
                baseLockActivity.pinFailureCallback = null;
                return;
        }
    }
}
