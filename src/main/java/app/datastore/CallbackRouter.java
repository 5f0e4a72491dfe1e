/*
 * Dispatches the one-argument callbacks of several screens by mode. owner is the screen object
 * that receives the value. Cases 1 to 4 cast and forward it. Case 5 rebuilds the entries adapter's
 * groups from a list of EntryData, and any other mode throws.
 */
package app.datastore;

import android.net.Uri;

import app.detail.QrCodeDialogFragment;
import app.entries.EntriesAdapter;
import app.entries2.EntryData;
import app.entries2.EntryGroup;

import com.app.authentictor._import.ImportActivity;
import com.app.authentictor.ad.view.AuthMediumNativeView;
import com.app.authentictor.ad.view.AuthSmallNativeView;
import com.google.android.gms.ads.nativead.NativeAd;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * One-argument lambdas of several screens. Case 1: a file or folder picked in ImportActivity. Cases
 * 2 and 3: a native ad loaded for the medium or small ad view. Case 4: the QR image was saved.
 * Case 5: the entries were loaded for the main list; they are put under one group per group name,
 * in the order the names first appear.
 */
public final class CallbackRouter implements Function1 {
    public final int mode;
    public final Object owner;

    public CallbackRouter(int mode, Object owner) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        // owner and value are cast by mode. A mode paired with the wrong owner or value type fails
        // with ClassCastException.
        switch (mode) {
            case 1:
                ((ImportActivity) owner).openFile((File) value);
                return Unit.INSTANCE;
            case 2:
                ((AuthMediumNativeView) owner).showAd((NativeAd) value);
                return Unit.INSTANCE;
            case 3:
                ((AuthSmallNativeView) owner).showAd((NativeAd) value);
                return Unit.INSTANCE;
            case 4:
                ((QrCodeDialogFragment) owner).onImageSaved((Uri) value);
                return Unit.INSTANCE;
            case 5: {
                EntriesAdapter adapter = (EntriesAdapter) owner;
                // LinkedHashMap keeps the groups in the order their names first appear. For
                // example, the entries A, B, A give group A with two generators, then group B with
                // one.
                LinkedHashMap<String, ArrayList> byName = new LinkedHashMap<>();
                for (Object item : (List) value) {
                    EntryData entry = (EntryData) item;
                    ArrayList entries = byName.get(entry.group);
                    if (entries == null) {
                        entries = new ArrayList();
                        byName.put(entry.group, entries);
                    }
                    // Each stored entry is turned into its code generator here, so the groups hold
                    // generators and not raw EntryData.
                    entries.add(entry.createGenerator());
                }
                // The old groups are dropped before the new ones are added. An empty list
                // therefore leaves the adapter with no groups.
                adapter.getGroups().clear();
                for (String name : byName.keySet()) {
                    adapter.getGroups().add(new EntryGroup(name, byName.get(name)));
                }
                // The adapter's items are rebuilt after the groups change, so the list reflects
                // the new grouping.
                adapter.rebuildItems();
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("CallbackRouter case " + mode);
        }
    }
}
