/*
 * Tests the settings screen's export and import. Without a premium purchase, the export row leads
 * to the subscribe screen with a toast. With a lifetime purchase, exported accounts are written
 * through a document picker, deleted, and read back through a registered content URI; a file that
 * isn't an account list is refused. setUp and tearDown reset the billing and subscription statics,
 * and the database statics, so each test starts unowned and empty.
 */
package com.app.authentictor.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.Waits.waitUntil;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;

import app.entries2.DatabaseHolder;
import com.app.authentictor.database.EntriesDatabase;
import app.entries2.EntryDao;
import app.entries2.EntryData;
import app.files.ui.OtpScanHelper;
import app.subscribe.SubscriptionManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import otp.authenticator.app.authentication.password.R;

/** Settings: the premium gate on export, and export then import of the accounts as JSON. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private ActivityController<SettingActivity> controller;

    @Before
    public void setUp() {
        EntriesDatabase.INSTANCE = null;
        DatabaseHolder.dao = null;
        // screens left open by earlier tests must not reload (and so advance) the stored HOTP counter
        DatabaseHolder.listeners.clear();
        // Marks the lifetime product as not owned and clears the cached flag, so a purchase from
        // another test does not unlock export here.
        BillingClient.setOwned("lifetime", false);
        SubscriptionManager.isSubscribed = false;
    }

    @After
    public void tearDown() {
        BillingClient.setOwned("lifetime", false);
        SubscriptionManager.isSubscribed = false;
        // The controller is null when a test never started the screen; otherwise the screen is
        // taken down so it cannot react during later tests.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** The test's own purchase: the store marks the lifetime product owned and the app asks again. */
    private static void buyLifetime() {
        BillingClient.setOwned("lifetime", true);
        // Connecting runs again so the store is queried after the ownership change; idling the
        // looper delivers the connection callbacks before restore asks for owned products.
        SubscriptionManager.connect(null);
        shadowOf(Looper.getMainLooper()).idle();
        SubscriptionManager.restore(null);
        // The flag is set asynchronously after restore, so it is polled instead of asserted.
        waitUntil(() -> SubscriptionManager.isSubscribed);
    }

    private SettingActivity start() {
        controller = Robolectric.buildActivity(SettingActivity.class).setup();
        return controller.get();
    }

    /**
     * Runs the DAO work on a new thread and joins it. The work thus never runs on the test thread,
     * and it has finished before the next line. An exception inside work ends only that thread,
     * not the test.
     */
    private static void onDao(java.util.function.Consumer<EntryDao> work) throws InterruptedException {
        Thread thread = new Thread(() -> work.accept(DatabaseHolder.getDao()));
        thread.start();
        thread.join();
    }

    /**
     * The list is copied inside the worker and handed out through the reference; the join in onDao
     * makes the value visible to the caller.
     */
    private static List<EntryData> entries() throws InterruptedException {
        AtomicReference<List<EntryData>> list = new AtomicReference<>();
        onDao(dao -> list.set(new ArrayList<>(dao.getEntries())));
        return list.get();
    }

    /** Answers the document picker that the row opened with the given document. */
    private static void pick(SettingActivity activity, Uri uri) {
        ShadowActivity shadow = shadowOf(activity);
        // Takes the most recent request started for a result, which is the picker the row click
        // just opened.
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(uri));
    }

    @Test
    public void exportRowSendsANonPremiumUserToTheSubscribeScreen() {
        SettingActivity activity = start();
        activity.findViewById(R.id.export).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The expected target comes from OtpScanHelper, so the test follows whichever subscribe
        // screen that helper picks.
        assertEquals(OtpScanHelper.getSubscribeClass().getName(), next.getComponent().getClassName());
        assertEquals(activity.getString(R.string.try_premium_pro_version_for_this_feature), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exportThenImportRoundTripsTheAccountsAndABadFileIsRefused() throws InterruptedException, IOException {
        buyLifetime();
        // Two entries that differ in type, digits, counter, issuer and label, so the round trip
        // must keep each field, including the HOTP counter of 5.
        EntryData first = new EntryData("id-1", "totp", "GEZDGNBVGY3TQOJQ", 6, 30, 0, "Issuer", "alice", "SHA1", "");
        EntryData second = new EntryData("id-2", "hotp", "GEZDGNBVGY3TQOJQGEZDGNBV", 8, 30, 5, "Other", "bob", "SHA1", "");
        onDao(dao -> {
            dao.insert(first);
            dao.insert(second);
        });
        SettingActivity activity = start();
        ContentResolver resolver = activity.getContentResolver();

        // Export goes to a real file in the cache directory, so its bytes can be read back for the
        // import step.
        File file = new File(activity.getCacheDir(), "data.json");
        Uri exported = Uri.fromFile(file);
        activity.findViewById(R.id.export).performClick();
        pick(activity, exported);
        String saved = activity.getString(R.string.file_saved_successfully);
        // Export finishes asynchronously; its success toast is the signal that the file is
        // complete.
        waitUntil(() -> saved.equals(ShadowToast.getTextOfLatestToast()));

        // Both rows are removed and the empty check confirms it, so after import they can only
        // have come from the exported file.
        onDao(dao -> {
            dao.delete(first);
            dao.delete(second);
        });
        assertTrue(entries().isEmpty());
        Uri imported = Uri.parse("content://documents/import.json");
        // Import reads a content URI, like one a picker would return, which serves exactly the
        // exported bytes.
        shadowOf(resolver).registerInputStream(imported, new ByteArrayInputStream(Files.readAllBytes(file.toPath())));
        activity.findViewById(R.id._import).performClick();
        pick(activity, imported);
        String done = activity.getString(R.string.file_imported_successfully);
        waitUntil(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        // Compared as sets, because the DAO's order is not assumed; this relies on EntryData
        // equality.
        assertEquals(Set.of(first, second), new HashSet<>(entries()));

        Uri bad = Uri.parse("content://documents/notes.txt");
        // Plain text that does not parse as an account list.
        shadowOf(resolver).registerInputStream(bad, new ByteArrayInputStream("not an account list".getBytes(StandardCharsets.UTF_8)));
        activity.findViewById(R.id._import).performClick();
        pick(activity, bad);
        String invalid = activity.getString(R.string.invalid_file);
        waitUntil(() -> invalid.equals(ShadowToast.getTextOfLatestToast()));
        // The refused file must leave the two imported rows untouched.
        assertEquals(2, entries().size());
    }
}
