/*
 * Plays the part of the Android system for an app under Robolectric. The constructor resets the
 * app's static state, the process lifecycle and androidx.startup to fresh-process values, and
 * creates the manifest's content providers. start opens the launcher activity, and run advances
 * the paused main looper in 100 ms steps. After each step, follow opens activities the app
 * started, destroys the ones that finished, and resumes whichever becomes top. The app locale is
 * applied through Robolectric qualifiers, and screens open during a locale change are recreated
 * when they show again. Tests read the stack, the visible texts, or a PNG of the top screen.
 */
package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.LocaleManager;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.LocaleList;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.startup.AppInitializer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import app.lock.ui.BaseLockActivity;
import app.subscribe.SubscriptionManager;
import com.app.authentictor.splash.SplashActivity;
import prefs.Prefs;

/**
 * Runs the app as Android would under Robolectric: starts the manifest's launcher activity,
 * starts each activity the app asks for, finishes the ones that finish, and lets the app's clock
 * run. Used by the start command (StartApp) and the tests.
 */
public final class AppRunner {
    /**
     * Controllers from bottom to top; the last one is the screen in front.
     */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * When true, each screen change prints its heading and the top screen's texts.
     */
    public final boolean print;
    /** The qualifiers this test's device started with, before any app locale was applied. */
    private static String systemQualifiers;
    /**
     * The Application whose qualifiers are held in systemQualifiers. A new Application means a new
     * test, so the qualifiers are captured again before any locale is applied.
     */
    private static Application systemQualifiersOf;
    /**
     * Null at first, so the first applyAppLocale call always counts as a change.
     */
    private LocaleList appliedLocales;
    /**
     * Controllers that were open when the locale last changed; each is recreated, instead of just
     * resumed, when it becomes top again.
     */
    private final Set<ActivityController<? extends Activity>> stale = new HashSet<>();

    public AppRunner(boolean print) {
        this.print = print;
        Application app = RuntimeEnvironment.getApplication();
        if (systemQualifiersOf != app) {
            systemQualifiersOf = app;
            systemQualifiers = RuntimeEnvironment.getQualifiers();
        }
        // Robolectric keeps static fields from test to test: start as a fresh process would
        SubscriptionManager.isSubscribed = false;
        SubscriptionManager.billingClient = null;
        SubscriptionManager.retryCount = 0;
        SubscriptionManager.listeners.clear();
        // These fields are not reachable directly, so they are set by name through reflection.
        setStatic(SubscriptionManager.class, "ready", false);
        setStatic(SubscriptionManager.class, "purchaseCallback", null);
        ((List<?>) getStatic(SubscriptionManager.class, "waiting")).clear();
        Prefs.preferences = null;
        Prefs.editor = null;
        Prefs.intCache.clear();
        Prefs.longCache.clear();
        SplashActivity.instance = null;
        BaseLockActivity.startedCount = 0;
        BaseLockActivity.lastStopTime = 0;
        // a new process has a new process lifecycle and no initialized androidx.startup components
        Object process = ProcessLifecycleOwner.get();
        set(process, "startedCounter", 0);
        set(process, "resumedCounter", 0);
        set(process, "pauseSent", true);
        set(process, "stopSent", true);
        set(process, "registry", new LifecycleRegistry((LifecycleOwner) process));
        // With no stored instance, the next AppInitializer lookup starts with nothing marked
        // initialized.
        setStatic(AppInitializer.class, "sInstance", null);
        // Android creates the manifest's content providers as the process starts; Robolectric only
        // when one is asked for
        try {
            for (ProviderInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(),
                    PackageManager.GET_PROVIDERS | PackageManager.GET_META_DATA).providers) {
                // Each provider is created with its manifest ProviderInfo, so it gets the
                // authority and metadata Android would give it.
                Robolectric.buildContentProvider(Class.forName(info.name).asSubclass(ContentProvider.class)).create(info);
            }
        } catch (PackageManager.NameNotFoundException | ClassNotFoundException e) {
            // A provider in the manifest that cannot be loaded stops the run at once.
            throw new IllegalStateException(e);
        }
        // the paywalls animate without end: frames run only as the app's clock is advanced
        ShadowChoreographer.setPaused(true);
    }

    /**
     * getDeclaredField sees only fields declared on that exact class, not inherited ones;
     * setAccessible reaches private fields.
     */
    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    /**
     * Looks the field up on the object's runtime class, so the field must be declared there rather
     * than on a superclass.
     */
    private static void set(Object target, String name, Object value) {
        try {
            field(target.getClass(), name).set(target, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void setStatic(Class<?> type, String name, Object value) {
        try {
            field(type, name).set(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object getStatic(Class<?> type, String name) {
        try {
            return field(type, name).get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the launcher activity named in the manifest and runs the app for up to seconds. */
    public AppRunner start(int seconds) {
        Application app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        // Multiplying by a long keeps large second counts from overflowing int.
        return run(seconds * 1000L);
    }

    /** Lets the app's clock run for millis, in 100 ms steps, following the screens it opens and closes. */
    public AppRunner run(long millis) {
        // Steps run from 0 to millis inclusive: 250 ms gives steps at 0, 100 and 200, so 300 ms of
        // clock; 0 still advances one step.
        for (long t = 0; t <= millis; t += 100) {
            follow();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        // A last follow acts on whatever the final clock step started or finished.
        follow();
        return this;
    }

    /** Leaves the app (home) for millis, then returns to its top screen. */
    public AppRunner home(long millis) {
        ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
        // The screen is only paused and stopped, as when going home; it stays on the stack and is
        // not destroyed.
        c.pause().stop();
        run(millis);
        c.restart().resume().windowFocusChanged(true);
        if (print) {
            System.out.println("back to the app: " + top().getClass().getSimpleName());
        }
        return run(500);
    }

    /**
     * Android applies the app's own locale (stored by AppCompatDelegate.setApplicationLocales
     * through LocaleManager) to the app's configuration; Robolectric does not. Returns whether it
     * changed.
     */
    private boolean applyAppLocale() {
        Application app = RuntimeEnvironment.getApplication();
        // Reads the locales stored for this app through LocaleManager; an empty list means the
        // system locale.
        LocaleList locales = app.getSystemService(LocaleManager.class).getApplicationLocales();
        if (locales.equals(appliedLocales)) {
            return false;
        }
        appliedLocales = locales;
        // a configuration change: Android recreates the screens already open as they show again
        stale.addAll(stack);
        // Resetting to the system qualifiers first keeps an earlier app locale from staying in
        // place under the new one.
        RuntimeEnvironment.setQualifiers(systemQualifiers);
        if (!locales.isEmpty()) {
            Locale locale = locales.get(0);
            // A plus adds to the current qualifiers: a French Canadian locale gives "+fr-rCA", and
            // a locale with no country gives just the language, such as "+en".
            RuntimeEnvironment.setQualifiers("+" + locale.getLanguage()
                    + (locale.getCountry().isEmpty() ? "" : "-r" + locale.getCountry()));
        }
        return true;
    }

    public Activity top() {
        // Null when nothing is open.
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public List<String> screens() {
        List<String> names = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) {
            names.add(c.get().getClass().getSimpleName());
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    public void open(Intent intent) {
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null) {
            // The screen below is paused before the new one is created, in the order Android uses.
            below.pause();
        }
        Class<? extends Activity> type;
        try {
            // Only intents with an explicit component reach here, since the class is loaded from
            // its name.
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        // The locale is applied before building, so the new screen starts with the current
        // qualifiers; the screens below are marked stale if it changed.
        applyAppLocale();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent);
        stack.add(c);
        c.setup();
        focus(c);
        // A screen that finished while starting the new one is left for follow to destroy, so it
        // is not stopped here.
        if (below != null && !below.get().isFinishing()) {
            below.stop();
        }
        printTop("screen: " + type.getSimpleName() + "  (stack " + screens() + ")");
    }

    /** Starts what the app asked for and closes what it finished. */
    private void follow() {
        boolean changed = true;
        while (changed) {
            // Repeats until one pass neither opens nor closes a screen, since opening or closing
            // one can start or finish others.
            changed = false;
            // Robolectric hands the started intents back newest first
            List<Intent> started = new ArrayList<>();
            // Each intent is put at the front, which turns newest-first into the order the app
            // started them.
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.add(0, next);
            }
            for (Intent next : started) {
                // Intents with no component, such as implicit requests, are taken off the queue
                // and never opened.
                if (next.getComponent() != null) {
                    open(next);
                    changed = true;
                }
            }
            // Scans from the top for a finishing screen and removes only one per pass; the break
            // avoids using shifted indices, and the next pass looks again.
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    c.pause().stop().destroy();
                    stack.remove(i);
                    if (wasTop && !stack.isEmpty()) {
                        if (stale.contains(stack.get(stack.size() - 1))) {
                            // A stale screen below is recreated while still stopped, so recreate
                            // skips pause and stop.
                            recreate(stack.size() - 1, false);
                        } else {
                            stack.get(stack.size() - 1).restart().resume().windowFocusChanged(true);
                        }
                        printTop("back to: " + top().getClass().getSimpleName());
                    }
                    changed = true;
                    break;
                }
            }
        }
        // a new app locale: the top screen is recreated at once
        if (applyAppLocale()) {
            recreate(stack.size() - 1, true);
            printTop("locale " + appliedLocales.toLanguageTags() + ", back to: " + top().getClass().getSimpleName());
        }
    }

    /** With print, prints the heading and the texts on the top screen. */
    private void printTop(String heading) {
        if (print) {
            System.out.println(heading);
            for (String text : texts()) {
                System.out.println("    " + text);
            }
        }
    }

    /** Draws the first frame, which attaches the window, and gives the screen the focus. */
    private static void focus(ActivityController<? extends Activity> c) {
        // Advancing by one frame delay lets the paused choreographer draw the first frame, so the
        // window is attached before focus is given.
        shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        c.windowFocusChanged(true);
    }

    /** Recreates the screen at index i as Android does for a new configuration: its state saved and restored. */
    private void recreate(int i, boolean resumed) {
        ActivityController<? extends Activity> old = stack.get(i);
        // The new controller replaces the old one, so the old one no longer needs marking.
        stale.remove(old);
        Bundle state = new Bundle();
        if (resumed) {
            old.pause();
        }
        // State is saved after pause and before stop, as Android does on a configuration change.
        old.saveInstanceState(state);
        if (resumed) {
            old.stop();
        }
        old.destroy();
        // Rebuilt from the same class and intent, then set up with the saved bundle, at the same
        // index in the stack.
        ActivityController<? extends Activity> c = Robolectric.buildActivity(old.get().getClass(), old.getIntent());
        stack.set(i, c);
        c.setup(state);
        focus(c);
    }

    /** The texts shown on the top screen. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        Activity top = top();
        if (top != null) {
            // Starts from the decor view, so the texts include the whole window and not only the
            // content view.
            collect(top.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not shown hides its whole subtree, so nothing under it is collected.
        if (!view.isShown()) {
            return;
        }
        // Empty text views are skipped, so the printout lists only visible words.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    /** Saves a PNG picture of the top screen. */
    public void savePicture(String path) throws IOException {
        View root = top().getWindow().getDecorView();
        // Each side is at least 1 pixel, because Bitmap.createBitmap rejects a zero width or
        // height, as a view that was never laid out would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + path);
    }
}
