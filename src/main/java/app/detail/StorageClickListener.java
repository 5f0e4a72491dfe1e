/*
 * Handles the QR sheet's save button (selector 0) and share button (any other selector). With no
 * bitmap yet, a click does nothing. On API 29 and up the fragment acts at once. Below that, a
 * BaseLockActivity host is asked to check write-storage permission and is given a
 * SaveResultCallback for the same action.
 */
package app.detail;

import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.lock.ui.BaseLockActivity;

import app.util.Checks;

public final class StorageClickListener implements View.OnClickListener {
    public final int selector;
    public final QrCodeDialogFragment fragment;

    public StorageClickListener(QrCodeDialogFragment fragment, int selector) {
        this.selector = selector;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        BaseLockActivity baseLockActivity;
        BaseLockActivity baseLockActivity2;
        int selector = this.selector;
        QrCodeDialogFragment fragment = this.fragment;
        switch (selector) {
            case 0:
                Checks.checkNotNullParameter(fragment, "this$0");
                if (fragment.qrBitmap != null) {
                    // From API 29, writing an image through the media store needs no
                    // WRITE_EXTERNAL_STORAGE grant, so the check is skipped.
                    if (Build.VERSION.SDK_INT >= 29) {
                        fragment.saveImage();
                        return;
                    }
                    FragmentActivity activity = fragment.getActivity();
                    if (activity instanceof BaseLockActivity) {
                        baseLockActivity2 = (BaseLockActivity) activity;
                    } else {
                        baseLockActivity2 = null;
                    }
                    // Below API 29, in a host that is not a BaseLockActivity, the click is
                    // dropped.
                    if (baseLockActivity2 != null) {
                        baseLockActivity2.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", new SaveResultCallback(fragment, 0));
                        return;
                    }
                    return;
                }
                return;
            default:
                Checks.checkNotNullParameter(fragment, "this$0");
                if (fragment.qrBitmap != null) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        fragment.shareImage();
                        return;
                    }
                    FragmentActivity activity2 = fragment.getActivity();
                    if (activity2 instanceof BaseLockActivity) {
                        baseLockActivity = (BaseLockActivity) activity2;
                    } else {
                        baseLockActivity = null;
                    }
                    if (baseLockActivity != null) {
                        // Selector 1 gives the permission check a callback that runs shareImage,
                        // mirroring selector 0 for saveImage in the save branch.
                        baseLockActivity.checkPermission("android.permission.WRITE_EXTERNAL_STORAGE", new SaveResultCallback(fragment, 1));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
