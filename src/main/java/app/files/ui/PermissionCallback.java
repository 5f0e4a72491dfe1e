/*
 * Serves ImportActivity's no-argument callbacks, chosen by mode. Some modes return a view for a
 * lazy lookup, while others act on the activity and return Unit. Returning Object lets both kinds
 * share the single Function0 type.
 */
package app.files.ui;

import com.app.authentictor._import.ImportActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import otp.authenticator.app.authentication.password.R;

/**
 * ImportActivity's no-argument lambdas. 0: the back view; 1: a file was imported; 2: the file was
 * not an accounts file; 3: storage may be read, list the folder; 4: the file list.
 */
public final class PermissionCallback extends Lambda implements Function0 {
    public final ImportActivity activity;
    public final int mode;

    public PermissionCallback(ImportActivity activity, int mode) {
        // The arity given to Lambda is 0, which matches Function0.
        super(0);
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public final Object invoke() {
        ImportActivity activity = this.activity;
        switch (mode) {
            case 0:
                return activity.findViewById(R.id.back);
            case 1:
                activity.showToast(R.string.file_imported_successfully);
                activity.finish();
                return Unit.INSTANCE;
            case 2:
                activity.showToast(R.string.invalid_file);
                return Unit.INSTANCE;
            case 3:
                activity.refreshFileList();
                return Unit.INSTANCE;
            default:
                // Mode 4 and any mode above 3 land here and return the file-list view.
                return activity.findViewById(R.id.rv_path);
        }
    }
}
