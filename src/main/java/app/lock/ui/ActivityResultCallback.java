package app.lock.ui;

import android.widget.Toast;

import otp.authenticator.app.authentication.password.R;

import androidx.activity.result.ActivityResult;

import kotlin.jvm.functions.Function0;

/**
 * Routes two kinds of results back into the activity. Kind 0 takes the Boolean from a permission
 * request; any other kind takes the PIN screen result. Each stored callback is cleared after use
 * so it runs at most once.
 */
public final class ActivityResultCallback implements androidx.activity.result.ActivityResultCallback {
    public final int kind;
    public final BaseLockActivity target;

    public ActivityResultCallback(BaseLockActivity baseLockActivity, int i) {
        this.kind = i;
        this.target = baseLockActivity;
    }

    @Override
    public final void onActivityResult(Object obj) {
        int kind = this.kind;
        BaseLockActivity baseLockActivity = this.target;
        switch (kind) {
            case 0:
                Boolean it = (Boolean) obj;
                // The callback runs only on grant. A denial shows a toast, and the callback is
                // dropped either way.
                if (it.booleanValue()) {
                    Function0 actionCallback = baseLockActivity.pendingPermissionCallback;
                    if (actionCallback != null) {
                        actionCallback.invoke();
                    }
                } else {
                    baseLockActivity.showToast(R.string.no_permission);
                }
                baseLockActivity.pendingPermissionCallback = null;
                return;
            default:
                ActivityResult result = (ActivityResult) obj;
                // -1 is Activity.RESULT_OK. Any other code, including a back press on the PIN
                // screen, counts as a wrong PIN.
                if (result.getResultCode() == -1) {
                    Function0 actionCallback2 = baseLockActivity.pinSuccessCallback;
                    if (actionCallback2 != null) {
                        actionCallback2.invoke();
                    }
                } else {
                    String string = baseLockActivity.getString(R.string.pin_code_is_wrong);
                    Toast.makeText(baseLockActivity, string, 0).show();
                    Function0 actionCallback3 = baseLockActivity.pinFailureCallback;
                    if (actionCallback3 != null) {
                        actionCallback3.invoke();
                    }
                }
                baseLockActivity.pinSuccessCallback = null;
                baseLockActivity.pinFailureCallback = null;
                return;
        }
    }
}
