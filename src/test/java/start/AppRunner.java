package start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    public final boolean print;

    public AppRunner(boolean print) {
        this.print = print;
        // Robolectric keeps static fields from test to test: start as a fresh process would
        SubscriptionManager.isSubscribed = false;
        Prefs.preferences = null;
        Prefs.editor = null;
        SplashActivity.instance = null;
        BaseLockActivity.startedCount = 0;
        BaseLockActivity.lastStopTime = 0;
    }

    /** Starts the launcher activity named in the manifest and runs the app for up to seconds. */
    public AppRunner start(int seconds) {
        Application app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return run(seconds * 1000L);
    }

    /** Lets the app's clock run for millis, in 100 ms steps, following the screens it opens and closes. */
    public AppRunner run(long millis) {
        for (long t = 0; t <= millis; t += 100) {
            follow();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        follow();
        return this;
    }

    public Activity top() {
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
            below.pause();
        }
        Class<? extends Activity> type;
        try {
            type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(type, intent);
        stack.add(c);
        c.setup().windowFocusChanged(true);
        if (below != null && !below.get().isFinishing()) {
            below.stop();
        }
        if (print) {
            System.out.println("screen: " + type.getSimpleName() + "  (stack " + screens() + ")");
            for (String text : texts()) {
                System.out.println("    " + text);
            }
        }
    }

    /** Starts what the app asked for and closes what it finished. */
    private void follow() {
        boolean changed = true;
        while (changed) {
            changed = false;
            // Robolectric hands the started intents back newest first
            List<Intent> started = new ArrayList<>();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                started.add(0, next);
            }
            for (Intent next : started) {
                if (next.getComponent() != null) {
                    open(next);
                    changed = true;
                }
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                ActivityController<? extends Activity> c = stack.get(i);
                if (c.get().isFinishing()) {
                    boolean wasTop = i == stack.size() - 1;
                    c.pause().stop().destroy();
                    stack.remove(i);
                    if (wasTop && !stack.isEmpty()) {
                        stack.get(stack.size() - 1).restart().resume().windowFocusChanged(true);
                        if (print) {
                            System.out.println("back to: " + top().getClass().getSimpleName());
                            for (String text : texts()) {
                                System.out.println("    " + text);
                            }
                        }
                    }
                    changed = true;
                    break;
                }
            }
        }
    }

    /** The texts shown on the top screen. */
    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        Activity top = top();
        if (top != null) {
            collect(top.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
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
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: " + path);
    }
}
