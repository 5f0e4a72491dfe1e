/*
 * Wraps one QR sheet action as a no-argument Kotlin function, so permission checks and the
 * background saver can call back into QrCodeDialogFragment. Selector 0 saves, 1 shares, and any
 * other value shows the save-failure toast.
 */
package app.detail;

import android.widget.Toast;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import otp.authenticator.app.authentication.password.R;

public final class SaveResultCallback extends Lambda implements Function0 {
    public final int selector;
    public final QrCodeDialogFragment fragment;

    public SaveResultCallback(QrCodeDialogFragment fragment, int selector) {
        super(0);
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        // Every selector runs performAction and returns Unit; the switch makes no difference to
        // the result.
        switch (this.selector) {
            case 0:
                performAction();
                return unit;
            case 1:
                performAction();
                return unit;
            default:
                performAction();
                return unit;
        }
    }

    public final void performAction() {
        int selector = this.selector;
        QrCodeDialogFragment fragment = this.fragment;
        switch (selector) {
            case 0:
                fragment.saveImage();
                return;
            case 1:
                fragment.shareImage();
                return;
            default:
                // Reached through selector 2, the value QrCodeDialogFragment passes as the saver's
                // failure callback.
                Toast.makeText(fragment.getContext(), fragment.getString(R.string.failed_to_save_image), 0).show();
                return;
        }
    }
}
