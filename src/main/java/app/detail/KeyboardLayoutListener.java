/*
 * Saves an edited entry label once the soft keyboard closes on the detail screen. On each global
 * layout pass it measures how much of the root view lies below the visible frame. When that strip
 * is at most 15% of the height and the label field differs from the stored label, it copies the
 * text into the entry and stores it on a background coroutine.
 */
package app.detail;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import com.app.authentictor.detail.DetailActivity;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import app.entries2.EntryData;
import app.entries2.UpdateEntryJob;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.util.Checks;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final DetailActivity activity;
    /**
     * Reused on every layout pass instead of allocating a new Rect each time.
     */
    public final Rect visibleFrame = new Rect();

    public KeyboardLayoutListener(DetailActivity detailActivity) {
        this.activity = detailActivity;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        DetailActivity detailActivity = this.activity;
        detailActivity.getRoot().getWindowVisibleDisplayFrame(this.visibleFrame);
        View rootView = detailActivity.getRoot().getRootView();
        int height = rootView.getHeight();
        Rect rect = this.visibleFrame;
        // Root height minus the visible bottom is the covered strip. For a 2000 px root whose
        // visible frame ends at 1200, 800 px is covered, above the 300 px limit, so the keyboard
        // counts as open and nothing is saved.
        int keyboardHeight = height - rect.bottom;
        String labelText = detailActivity.getEtLabel().getText().toString();
        EntryData entryData = detailActivity.entryData;
        // entryData must be set before the first layout pass; otherwise this path throws.
        if (entryData == null) {
            Checks.throwUninitialized("entryData");
            throw null;
        } else if (Checks.areEqualNullSafe(labelText, entryData.label) || keyboardHeight > height * 0.15d) {
        } else {
            EntryData entryData2 = detailActivity.entryData;
            if (entryData2 != null) {
                entryData2.label = detailActivity.getEtLabel().getText().toString();
                EntryData entryData3 = detailActivity.entryData;
                if (entryData3 != null) {
                    // Nothing more is due on this screen once the row is stored: the job itself
                    // tells the list listeners.
                    Runnable refreshCallback = () -> { };
                    // The update runs on the IO dispatcher in GlobalScope, so it is not tied to
                    // this screen and is not cancelled when the screen closes.
                    BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, (scope, continuation) -> new UpdateEntryJob(entryData3, true, refreshCallback).run(continuation));
                    return;
                }
                Checks.throwUninitialized("entryData");
                throw null;
            }
            Checks.throwUninitialized("entryData");
            throw null;
        }
    }
}
