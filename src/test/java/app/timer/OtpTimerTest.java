/*
 * Builds an OTPTimerView inside a started activity and counts tickListener calls while the main
 * looper's clock moves. The view is in TimerRegistry.timerViews as soon as it is constructed. The
 * shared handler ticks it once when the looper first runs, then once at each new 30 s period.
 * Stopping the activity removes it from the registry, after which no amount of time brings another
 * tick.
 */
package app.timer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.activity.ComponentActivity;

import com.app.authentictor.view.OTPTimerView;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The countdown ring: the shared handler ticks a started view once per new period, a stopped view no more. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.timer")
public class OtpTimerTest {
    @Test
    public void startedViewTicksOncePerPeriodUntilStopped() {
        ActivityController<ComponentActivity> controller = Robolectric.buildActivity(ComponentActivity.class).setup();
        OTPTimerView view = new OTPTimerView(controller.get(), null);
        AtomicInteger ticks = new AtomicInteger();
        // Set before the looper runs, so the first tick already uses a 30 s period.
        view.period = 30;
        view.tickListener = () -> {
            ticks.incrementAndGet();
            return Unit.INSTANCE;
        };
        assertTrue(TimerRegistry.timerViews.contains(view));

        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, ticks.get());
        // Strictly between 0 and 30: the first tick reports the time left in the current period.
        assertTrue(view.remainingSeconds > 0 && view.remainingSeconds < 30);
        // Advancing 30 s crosses exactly one period boundary, giving the second tick.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(2, ticks.get());

        controller.pause().stop();
        assertFalse(TimerRegistry.timerViews.contains(view));
        // Sixty seconds would cross two more boundaries, yet the count stays at 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(2, ticks.get());
    }
}
