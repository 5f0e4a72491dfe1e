/*
 * Builds the store intent that the rating prompts start.
 */
package app.compat;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Intents that the rating prompts start. */
public final class IntentFactory {

    /** The app's page in the store, where the user can rate it. */
    public static Intent createRateIntent(Context context) {
        // The "market" scheme with the app's own package name opens this app's listing, whichever
        // package id the build uses.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + context.getPackageName()));
    }
}
