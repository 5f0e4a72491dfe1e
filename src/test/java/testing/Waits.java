/*
 * Lets tests wait for work the app finishes off the main thread by pumping the main looper until a
 * condition holds. stored uses this to read the accounts through DatabaseHolder's callback.
 */
package testing;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.entries2.DatabaseHolder;
import app.entries2.EntryData;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.robolectric.shadows.ShadowPausedLooper;

/** Waiting for the app's background work in tests: the main looper runs while they wait. */
public final class Waits {
    private Waits() {
    }

    /** Runs the main looper until the condition holds, for at most 200 polls of 50 ms. */
    public static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The stored accounts, loaded through the app's own load path. */
    @SuppressWarnings("unchecked")
    public static List<EntryData> stored() {
        AtomicReference<List<EntryData>> loaded = new AtomicReference<>();
        DatabaseHolder.loadEntries(list -> {
            loaded.set((List<EntryData>) list);
            return Unit.INSTANCE;
        });
        // The AtomicReference makes a list set on another thread visible here, and a null delivery
        // ends in the failed assertion.
        waitUntil(() -> loaded.get() != null);
        return loaded.get();
    }
}
