/*
 * Drives the accounts store through its job classes, each launched on Dispatchers.IO from Java. It
 * watches two signals in events: "listener" from the DatabaseHolder listener added in setUp, and
 * "callback" from each job's completion callback. runJob launches a job and polls the main looper
 * until a new "callback" is the last event, and load reads the rows back through loadEntries.
 * Every test opens the database first, which empties events so only later writes count. The static
 * database, DAO and listeners are reset before each test so every test opens its own database.
 */
package app.entries2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.app.authentictor.database.EntriesDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;

/** The accounts store driven through the app's jobs, launched from Java on Dispatchers.IO. */
@RunWith(RobolectricTestRunner.class)
public class EntryStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Synchronized because jobs append from IO threads while the test thread reads the size.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<>());

    @Before
    public void setUp() {
        // Both are static; without nulling them a test would reuse the previous test's database
        // and DAO.
        EntriesDatabase.INSTANCE = null;
        DatabaseHolder.dao = null;
        DatabaseHolder.listeners.clear();
        DatabaseHolder.listeners.add(() -> {
            events.add("listener");
            return Unit.INSTANCE;
        });
    }

    @After
    public void tearDown() {
        DatabaseHolder.listeners.clear();
    }

    private static void launch(Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> block) {
        // GlobalScope launch returns at once and nothing joins the job, so callers must poll for
        // its effects.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, block);
    }

    private static void waitUntil(BooleanSupplier condition) {
        // At most 600 rounds of a 50 ms poll, about 30 s in all; each round then idles so messages
        // posted to the main looper run.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails the test if the condition never became true within the rounds.
        assertTrue(condition.getAsBoolean());
    }

    private void runJob(Function2<CoroutineScope, kotlin.coroutines.Continuation<? super Unit>, Object> block) {
        // Taken before launching, so a "callback" left from an earlier job cannot end the wait;
        // for example ["listener"] keeps waiting until ["listener", "callback"].
        int before = events.size();
        launch(block);
        waitUntil(() -> events.size() > before && events.get(events.size() - 1).equals("callback"));
    }

    private List<EntryData> load() {
        AtomicReference<List<EntryData>> loaded = new AtomicReference<>();
        DatabaseHolder.loadEntries(list -> {
            loaded.set((List<EntryData>) list);
            return Unit.INSTANCE;
        });
        // The list is set only from inside the loadEntries callback, so the looper keeps running
        // until that callback has fired.
        waitUntil(() -> loaded.get() != null);
        return loaded.get();
    }

    private void openDatabase() {
        runJob((scope, c) -> new OpenDatabaseJob(context, () -> events.add("callback")).run(c));
        // Opening the database may record events of its own; clearing them makes every test's
        // event list start empty.
        events.clear();
    }

    @Test
    public void accountIsInsertedLoadedUpdatedAndDeleted() {
        openDatabase();
        EntryData entry = new EntryData("id-1", "TOTP", "GEZDGNBVGY3TQOJQ", 6, 30, 0, "Issuer", "alice", "SHA1", "", "Work");

        runJob((scope, c) -> new NotifyEntryJob(entry, () -> events.add("callback")).run(c));
        // An insert calls the listeners before its own callback.
        assertEquals(List.of("listener", "callback"), events);
        assertEquals(List.of(entry), load());

        EntryData changed = load().get(0);
        changed.label = "bob";
        changed.group = "Home";
        // The true argument goes with a listener call here: the update adds a second "listener",
        // "callback" pair.
        runJob((scope, c) -> new UpdateEntryJob(changed, true, () -> events.add("callback")).run(c));
        assertEquals(List.of("listener", "callback", "listener", "callback"), events);
        EntryData stored = load().get(0);
        assertEquals("bob", stored.label);
        assertEquals("Home", stored.group);

        // DeleteEntryJob takes no callback, so the wait is for the fifth event, which must be the
        // listener's.
        launch((scope, c) -> new DeleteEntryJob(stored).run(c));
        waitUntil(() -> events.size() == 5);
        assertEquals("listener", events.get(4));
        assertTrue(load().isEmpty());
    }

    @Test
    public void importSkipsAnIdAlreadyStored() {
        openDatabase();
        EntryData first = new EntryData("id-1", "TOTP", "GEZDGNBVGY3TQOJQ", 6, 30, 0, "Issuer", "alice", null, "");
        // sameId repeats id-1 with other fields; the import keeps the row stored first, and the
        // whole batch makes a single listener call.
        EntryData sameId = new EntryData("id-1", "TOTP", "GEZDGNBVGY3TQOJQ", 6, 30, 0, "Other", "mallory", null, "");
        EntryData second = new EntryData("id-2", "HOTP", "GEZDGNBVGY3TQOJQ", 6, 0, 4, null, null, null, "");

        runJob((scope, c) -> new NotifyEntriesJob(List.of(first, sameId, second), () -> events.add("callback")).run(c));
        assertEquals(List.of("listener", "callback"), events);
        assertEquals(List.of(first, second), load());
    }

    @Test
    public void hotpCodesMatchRfc4226VectorsAndTheCounterIsStored() {
        openDatabase();
        // RFC 4226 appendix D: secret "12345678901234567890", counters 0 to 9
        String[] codes = {"755224", "287082", "359152", "969429", "338314", "254676", "287922", "162583", "399871", "520489"};
        // Lower-case "hotp", counter 0; the period of 30 plays no part in the codes checked.
        EntryData entry = new EntryData("h", "hotp", "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ", 6, 30, 0, "Issuer", "alice", null, "");
        runJob((scope, c) -> new NotifyEntryJob(entry, () -> events.add("callback")).run(c));

        EntryWrapper generator = entry.createGenerator();
        // Before the first refresh the generator reports itself invalid.
        assertFalse(generator.isValid());
        for (int i = 0; i < codes.length; i++) {
            // Each refresh yields the code for the entry's current counter and then advances it:
            // the first refresh gives 755224 and leaves counter at 1.
            generator.refresh();
            assertEquals(codes[i], generator.getCode());
            long next = i + 1;
            assertEquals(next, entry.counter);
            // The counter is written asynchronously, so the loop waits until the stored row
            // catches up; next is a separate variable so the lambda can capture it.
            waitUntil(() -> load().get(0).counter == next);
        }
        // the counter is saved silently: no listener call beyond the insert's
        assertEquals(List.of("listener", "callback"), events);
    }

    @Test
    public void version1DatabaseIsMigratedWithAnEmptyGroup() {
        // Builds the old version 1 schema, which has no group column, under the database file name
        // the app opens.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context.getDatabasePath("entries_database"), null);
        old.execSQL("CREATE TABLE `table_entries` (`id` TEXT NOT NULL, `type` TEXT NOT NULL, `secret` TEXT NOT NULL, `digits` INTEGER NOT NULL, `period` INTEGER NOT NULL, `counter` INTEGER NOT NULL, `issuer` TEXT, `label` TEXT, `algorithm` TEXT, `tags` TEXT NOT NULL, PRIMARY KEY(`id`))");
        old.execSQL("INSERT INTO `table_entries` VALUES ('old', 'TOTP', 'GEZDGNBVGY3TQOJQ', 6, 30, 0, 'Issuer', 'alice', 'SHA1', '')");
        old.setVersion(1);
        old.close();

        openDatabase();
        // The migration must add the group column and fill the old row with "".
        assertEquals(List.of(new EntryData("old", "TOTP", "GEZDGNBVGY3TQOJQ", 6, 30, 0, "Issuer", "alice", "SHA1", "", "")), load());
    }
}
