/*
 * Returns an intent that the caller must start. A failed version lookup only prints a stack trace
 * and leaves the version empty.
 */
package feedback;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import otp.authenticator.app.authentication.password.R;

/**
 * The feedback mail: a mailto intent to the address in R.string.feedback_email, with the app's
 * name and version as subject. Settings and the rating dialog both send the user here.
 */
public final class FeedbackIntents {
    public static Intent create(Context context) {
        String version = "";
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.feedback_email)));
        // A null versionName becomes "". trim then removes the trailing space that an empty
        // version leaves, so the subject is just the app name.
        intent.putExtra(Intent.EXTRA_SUBJECT, (context.getString(R.string.app_name) + " " + (version == null ? "" : version)).trim());
        return intent;
    }
}
