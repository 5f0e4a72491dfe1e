/*
 * Stores accounts through DatabaseHolder.getDao() on a separate thread, starts MainActivity, and
 * reads the list by laying out the RecyclerView at 1080 by 4000 pixels. Each row is read as a
 * group header's text or an account's issuer. An adapter data observer counts full reloads in
 * rebuilds: start waits for two, and reloadAfter for one more after an action that writes, so
 * assertions only read a rebuilt list. until keeps the main looper running so that posts from
 * background jobs land. Statics are reset before each test and the activity is destroyed after it,
 * so the database and the timer registry do not leak between tests.
 */
package com.app.authentictor.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import app.entries.DetailHolder;
import app.entries.GroupHeaderHolder;
import app.entries2.DatabaseHolder;
import app.entries2.EntryData;
import app.entries2.EntryWrapper;
import app.groups.GroupDialogFragment;
import app.timer.TimerRegistry;

import com.app.authentictor.database.EntriesDatabase;
import com.app.authentictor.detail.DetailActivity;
import com.app.authentictor.scan.ScanActivity;
import com.app.authentictor.setting.SettingActivity;
import com.app.authentictor.web.WebActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowToast;

import otp.authenticator.app.authentication.password.R;

/**
 * The main screen as a person uses it: accounts stored through the app's DAO, the list read from
 * the views. The app's own classes run on Robolectric's clock (instrumentedPackages), so a TOTP
 * period can pass by advancing it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.")
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    /**
     * Counts the adapter's onChanged calls; JUnit creates a new test instance for every test, so
     * each test starts at 0.
     */
    private int rebuilds;

    @Before
    public void resetStatics() {
        // the database and its holder are static; each test gets a fresh application and file
        EntriesDatabase.INSTANCE = null;
        DatabaseHolder.dao = null;
        DatabaseHolder.listeners.clear();
        // The registry is static and would otherwise keep views from an earlier test's activity.
        TimerRegistry.timerViews.clear();
    }

    @After
    public void close() {
        if (controller != null) {
            // controller is set only by start(), so a test that never started the screen skips
            // this.
            controller.pause().stop().destroy();
        }
    }

    private static EntryData account(String id, String type, String issuer, String group) {
        // Every account shares the secret, the 6 digits and the 30 s period, so rows differ only
        // in id, type, issuer and group; group is the last constructor argument.
        return new EntryData(id, type, "JBSWY3DPEHPK3PXP", 6, 30, 0, issuer, "me@example.com", "SHA1", "", group);
    }

    private static void store(EntryData... entries) throws InterruptedException {
        // Room refuses the main thread; the app writes from its IO jobs, the test from a thread
        Thread writer = new Thread(() -> {
            for (EntryData entry : entries) {
                DatabaseHolder.getDao().insert(entry);
            }
        });
        writer.start();
        // Joined so that every row is written before start() loads the list.
        writer.join();
    }

    /** Runs the main looper, waiting for what the app's background jobs post to it. */
    private static void until(BooleanSupplier done) {
        // At most 200 rounds of a 50 ms poll, about 10 s.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("the screen did not reach the expected state", done.getAsBoolean());
    }

    /** Starts the screen and waits for its two loads: the activity's and the adapter's own. */
    private void start() {
        controller = Robolectric.buildActivity(MainActivity.class);
        activity = controller.get();
        // Registered before setup() so the loads that setup triggers are counted; registering
        // afterwards would miss them and wait forever for 2.
        activity.getEntriesAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rebuilds++;
            }
        });
        controller.setup();
        until(() -> rebuilds == 2);
    }

    /** Does something that writes to the database and waits for the list to be loaded again. */
    private void reloadAfter(Runnable action) {
        int before = rebuilds;
        action.run();
        // Exactly one more reload; a second reload would overshoot the count and fail the wait.
        until(() -> rebuilds == before + 1);
    }

    private RecyclerView list() {
        RecyclerView recycler = activity.findViewById(R.id.rv_entries);
        // RecyclerView creates children only for laid-out rows, so it is measured and laid out by
        // hand; 4000 pixels is tall enough for every row in these tests.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        return recycler;
    }

    private List<String> shownTexts() {
        RecyclerView recycler = list();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recycler.getChildViewHolder(recycler.getChildAt(i));
            // Rows are expected to be either headers or accounts; any other holder fails the cast.
            if (holder instanceof GroupHeaderHolder) {
                texts.add(((GroupHeaderHolder) holder).tvGroup.getText().toString());
            } else {
                texts.add(((DetailHolder) holder).issuer.getText().toString());
            }
        }
        return texts;
    }

    private RecyclerView.ViewHolder row(String text) {
        RecyclerView recycler = list();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = recycler.getChildViewHolder(recycler.getChildAt(i));
            TextView shown = holder instanceof GroupHeaderHolder ? ((GroupHeaderHolder) holder).tvGroup : ((DetailHolder) holder).issuer;
            if (shown.getText().toString().equals(text)) {
                return holder;
            }
        }
        // The error lists what is shown, to make a missing row easy to diagnose.
        throw new AssertionError("no row " + text + " in " + shownTexts());
    }

    private static String currentCode(EntryData entry) {
        // A fresh generator for the same entry at the same clock gives the code the row should
        // show; refresh must come before getCode.
        EntryWrapper generator = entry.createGenerator();
        generator.refresh();
        return generator.getCode();
    }

    @Test
    public void accountsShowUnderTheirGroupsWithCodesAndAHeaderCollapses() throws Exception {
        EntryData work = account("1", "TOTP", "Mail", "Work");
        EntryData home = account("2", "TOTP", "Bank", "Home");
        store(work, home);
        start();

        // Each header shows the group name with its account count, for example "Work (1)", and
        // precedes that group's accounts.
        assertEquals(List.of("Work (1)", "Mail", "Home (1)", "Bank"), shownTexts());
        String code = ((DetailHolder) row("Mail")).code.getText().toString();
        assertTrue(code.matches("\\d{6}"));
        assertEquals(currentCode(work), code);
        assertEquals(currentCode(home), ((DetailHolder) row("Bank")).code.getText().toString());

        // Tapping a header hides its accounts; the other group stays open.
        row("Work (1)").itemView.performClick();
        assertEquals(List.of("Work (1)", "Home (1)", "Bank"), shownTexts());
    }

    @Test
    public void aTimeBasedCodeIsRenewedWhenItsPeriodEnds() throws Exception {
        EntryData entry = account("1", "TOTP", "Mail", "");
        store(entry);
        start();
        TextView code = ((DetailHolder) row("Mail")).code;
        String first = code.getText().toString();

        // Moving 31 s always reaches a later period, wherever in the current period the clock
        // started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));

        assertNotEquals(first, code.getText().toString());
        // The renewed code must also match what a generator computes at the new time.
        assertEquals(currentCode(entry), code.getText().toString());
    }

    @Test
    public void longPressCopiesTheCodeAndATapOpensTheAccount() throws Exception {
        EntryData entry = account("1", "TOTP", "Mail", "");
        store(entry);
        start();
        DetailHolder holder = (DetailHolder) row("Mail");

        // press, hold past the long-press time, release: the copy alone, no tap
        long down = SystemClock.uptimeMillis();
        // Point (5, 5) falls inside the row; the down and event times are taken from the same
        // uptime clock as the release.
        holder.itemView.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // Idling for 1 s while pressed lets the long-press timeout fire before the release.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        holder.itemView.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // No activity starts, because the long press consumed the gesture and the release is not
        // taken as a tap.
        assertNull(shadowOf(activity).getNextStartedActivity());
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds exactly the code shown in the row.
        assertEquals(holder.code.getText().toString(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.copy_successfully), ShadowToast.getTextOfLatestToast());

        holder.itemView.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(entry, started.getParcelableExtra("EXTRA_ENTRY"));
    }

    @Test
    public void theRowPopupMovesAnAccountToAGroupAndDeletesIt() throws Exception {
        store(account("1", "TOTP", "Mail", ""), account("2", "TOTP", "Bank", ""));
        start();
        assertEquals(List.of("Mail", "Bank"), shownTexts());

        ((DetailHolder) row("Mail")).more.performClick();
        // The row's more button sets activity.popupWindow.
        assertNotNull(activity.popupWindow);
        activity.popupWindow.getContentView().findViewById(R.id.tv_move_group).performClick();
        // Committing the dialog's fragment transaction needs an idle looper.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(GroupDialogFragment.class.getSimpleName());
        ((EditText) dialog.requireView().findViewById(R.id.et_new)).setText("Work");
        // Creating the group writes the account and triggers a reload, so the test waits for one
        // rebuild.
        reloadAfter(() -> dialog.requireView().findViewById(R.id.button_create).performClick());
        // groups keep the order in which their first account is stored
        assertEquals(List.of("Work (1)", "Mail", "Default (1)", "Bank"), shownTexts());

        ((DetailHolder) row("Bank")).more.performClick();
        reloadAfter(() -> activity.popupWindow.getContentView().findViewById(R.id.tv_delete).performClick());
        // The Default header disappears together with its last account.
        assertEquals(List.of("Work (1)", "Mail"), shownTexts());
    }

    @Test
    public void withNoAccountsTheEmptyStateShowsAndItsButtonStartsTheScanner() {
        // With nothing stored, start() still waits for the same two loads.
        start();
        // settings and help stay reachable on the empty screen
        assertTrue(activity.findViewById(R.id.iv_setting).isShown());
        activity.findViewById(R.id.iv_setting).performClick();
        // getNextStartedActivity consumes the intent it returns, so each check reads the next one
        // started.
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.findViewById(R.id.facebook_help).isShown());
        activity.findViewById(R.id.facebook_help).performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), help.getComponent().getClassName());
        assertEquals(activity.getString(R.string.fbhelp_url), help.getStringExtra("KEY_URL"));
        View button = activity.findViewById(R.id.btn_empty);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_empty).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_hand).getVisibility());
        // The account list is hidden while the empty state shows.
        assertFalse(activity.findViewById(R.id.rv_entries).isShown());

        button.performClick();
        // The scanner is started for a result, so its intent is in the for-result queue rather
        // than the plain one.
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), started.getComponent().getClassName());
    }
}
