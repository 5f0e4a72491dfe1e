/*
 * Routes clicks from several unrelated screens through one View.OnClickListener. The int selector
 * chosen at construction picks a branch in onClick, and subject and target carry the two objects
 * that branch casts and acts on. The branches do one of the following: refresh a one-time code on
 * the detail screen or in a list row, open the scanner, forward a list row click, act on a rating
 * dialog button, or select an offer in an option list. Selector and objects are final, so each
 * instance serves one branch for its whole life.
 */
package app.detail;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.app.authentictor.detail.DetailActivity;
import com.app.authentictor.main.MainActivity;
import com.app.authentictor.scan.ScanActivity;

import androidx.activity.result.ActivityResultLauncher;

import app.entries2.EntryWrapper;

import app.callbacks.DispatchingCallback;

import app.entries.DetailHolder;
import app.entries.EntriesAdapter;

import feedback.FeedbackIntents;

import kotlin.jvm.functions.Function1;

import app.subscribe.OfferDetails;

import app.groups.OptionAdapter;

import otp.authenticator.app.authentication.password.R;

import app.rating.RateAppDialog;
import app.rating.SettingsActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.review.ReviewManager;

import com.google.android.play.core.review.ReviewManagerFactory;

import com.google.android.gms.tasks.Task;

import app.util.Checks;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch taken by onClick: 0 detail refresh, 1 scan, 2 row refresh, 3 row click, 4 rating
     * button. Any other value, negatives included, falls to the option-selection default.
     */
    public final int selector;
    /**
     * What these two hold depends on selector. Each branch casts them, so a mismatched pair fails
     * with ClassCastException at click time, not at construction.
     */
    public final Object target;
    public final Object subject;

    /**
     * Fixed to selector 3: target is the adapter whose onEntryClick receives the wrapped entry.
     */
    public ActionClickListener(EntriesAdapter entriesAdapter, EntryWrapper entryWrapper) {
        this.selector = 3;
        this.target = entriesAdapter;
        this.subject = entryWrapper;
    }

    /**
     * The argument order is subject, selector, target, unlike the field order. For selector 1, for
     * example, subject is the MainActivity and target the scan launcher.
     */
    public ActionClickListener(Object subject, int selector, Object target) {
        this.selector = selector;
        this.subject = subject;
        this.target = target;
    }

    /**
     * The list row's refresh (selector 2), as the entries adapter calls it.
     */
    public ActionClickListener(EntryWrapper entryWrapper, DetailHolder holder) {
        // The holder lands in target, where case 2 casts it to DetailHolder.
        this(entryWrapper, 2, holder);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int selector = this.selector;
        Object target = this.target;
        Object subject = this.subject;
        switch (selector) {
            case 0:
                EntryWrapper entryWrapper = (EntryWrapper) subject;
                DetailActivity detailActivity = (DetailActivity) target;
                Checks.checkNotNullParameter(entryWrapper, "$wrapper");
                Checks.checkNotNullParameter(detailActivity, "this$0");
                // getCode is read only after refresh, so the view shows whatever refresh produced.
                entryWrapper.refresh();
                detailActivity.getTvOTP().setText(entryWrapper.getCode());
                return;
            case 1:
                MainActivity mainActivity = (MainActivity) subject;
                ActivityResultLauncher scanLauncher = (ActivityResultLauncher) target;
                Checks.checkNotNullParameter(mainActivity, "this$0");
                Checks.checkNotNullParameter(scanLauncher, "$scanLauncher");
                Intent intent = new Intent(mainActivity, ScanActivity.class);
                // Both extras are false, telling the scanner not to lock orientation and not to
                // beep.
                intent.putExtra("SCAN_ORIENTATION_LOCKED", false);
                intent.putExtra("BEEP_ENABLED", false);
                // Going through the launcher delivers the scan result to the callback registered
                // with it.
                scanLauncher.launch(intent);
                return;
            case 2:
                EntryWrapper rowEntry = (EntryWrapper) subject;
                RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) target;
                Checks.checkNotNullParameter(rowEntry, "$data");
                Checks.checkNotNullParameter(holder, "$holder");
                rowEntry.refresh();
                ((DetailHolder) holder).code.setText(rowEntry.getCode());
                return;
            case 3:
                EntriesAdapter entriesAdapter = (EntriesAdapter) target;
                EntryWrapper movedEntry = (EntryWrapper) subject;
                Checks.checkNotNullParameter(entriesAdapter, "this$0");
                Checks.checkNotNullParameter(movedEntry, "$data");
                // Read at click time, not when the listener was built, so a callback set on the
                // adapter later still applies.
                Function1 onEntryClick = entriesAdapter.onEntryClick;
                // onEntryClick is optional. When it is null, the click does nothing.
                if (onEntryClick != null) {
                    onEntryClick.invoke(movedEntry);
                    return;
                }
                return;
            case 4:
                Button button = (Button) subject;
                RateAppDialog rateAppDialog = (RateAppDialog) target;
                Checks.checkNotNullParameter(rateAppDialog, "this$0");
                // The button is told apart by its visible text, compared against localized
                // strings, so the branch follows whatever label the dialog gave it.
                CharSequence text = button.getText();
                if (Checks.areEqualNullSafe(text, rateAppDialog.getString(R.string.rate_us))) {
                    // Rate-us only shows a hint and leaves the dialog open; 0 is
                    // Toast.LENGTH_SHORT.
                    Toast.makeText(rateAppDialog.requireContext(), rateAppDialog.getString(R.string.please_rate_us), 0).show();
                } else {
                    if (Checks.areEqualNullSafe(text, rateAppDialog.getString(R.string.rate_on_google_play))) {
                        FragmentActivity activity = rateAppDialog.getActivity();
                        // The review flow needs a SettingsActivity host. In any other host this
                        // branch starts nothing, but the dialog is still dismissed below.
                        SettingsActivity reviewHost = activity instanceof SettingsActivity ? (SettingsActivity) activity : null;
                        if (reviewHost != null) {
                            Context context = (DetailActivity) reviewHost;
                            Context applicationContext = context.getApplicationContext();
                            // Falls back to the activity context when no application context is
                            // returned.
                            Context reviewContext = applicationContext == null ? context : applicationContext;
                            ReviewManager reviewManager = ReviewManagerFactory.create(reviewContext);
                            Task reviewTask = reviewManager.requestReviewFlow();
                            Checks.checkNotNullMustNotBeNull(reviewTask, "manager.requestReviewFlow()");
                            // The request is asynchronous; the manager and context go to the
                            // completion listener, which runs when the request finishes.
                            reviewTask.addOnCompleteListener(new DispatchingCallback(reviewManager, 0, context));
                        }
                    } else {
                        // Text matching none of the three labels returns here without dismissing.
                        if (!Checks.areEqualNullSafe(text, rateAppDialog.getString(R.string.give_us_feedback))) {
                            return;
                        }
                        rateAppDialog.startActivity(FeedbackIntents.create(rateAppDialog.requireContext()));
                    }
                    // Reached only from the Play and feedback branches.
                    rateAppDialog.dismiss();
                }
                return;
            default:
                OptionAdapter optionAdapter = (OptionAdapter) subject;
                OfferDetails offerDetails = (OfferDetails) target;
                Checks.checkNotNullParameter(optionAdapter, "this$0");
                Checks.checkNotNullParameter(offerDetails, "$data");
                // The choice is stored before the redraw, so notifyDataSetChanged rebinds every
                // row against the new selection. The optional listener hears of it last.
                optionAdapter.selectedOption = offerDetails;
                optionAdapter.notifyDataSetChanged();
                Function1 optionListener = optionAdapter.listener;
                if (optionListener != null) {
                    optionListener.invoke(offerDetails);
                    return;
                }
                return;
        }
    }
}
