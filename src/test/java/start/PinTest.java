/*
 * Checks the PIN flow on the running app by typing into the PIN screen's field and reading its
 * result code afterwards. It sets a PIN, confirms protected actions from a lock-based screen, and
 * then acts as a gate when the app comes back to the front. As these tests use it, the mode extra
 * picks the screen's job: 1 sets a PIN typed twice, 3 confirms an action and 2 is the return gate.
 * setPin and pinScreen are shared helpers, and StartTest.returningUser keeps the guide out of the
 * way.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.app.authentictor.pin.PinActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import app.lock.ui.BaseLockActivity;
import app.subscribe.SubscriptionManager;
import kotlin.Unit;
import otp.authenticator.app.authentication.password.R;
import prefs.Prefs;

@RunWith(RobolectricTestRunner.class)
// the lock base reads System.currentTimeMillis(): instrumenting it puts that on the test's clock
@Config(instrumentedPackages = "app.lock.ui")
public class PinTest {
    /** Opens the PIN screen, types digits and closes it again; gives the screen. */
    static PinActivity pinScreen(Intent intent, String... typed) {
        // Setup brings the screen to resumed, so typing lands on a live field. Each typed string
        // replaces the field text, and the screen reacts to that on its own.
        ActivityController<PinActivity> controller = Robolectric.buildActivity(PinActivity.class, intent).setup();
        for (String digits : typed) {
            ((EditText) controller.get().findViewById(R.id.pin)).setText(digits);
        }
        // The result code and the finishing flag stay readable on the destroyed instance, and the
        // callers check exactly those.
        controller.pause().stop().destroy();
        return controller.get();
    }

    /** Sets 1234 through the PIN screen (mode 1: typed twice). */
    static void setPin() {
        PinActivity pin = pinScreen(new Intent(RuntimeEnvironment.getApplication(), PinActivity.class).putExtra("KEY_MODE", 1),
                "1234", "1234");
        assertEquals(Activity.RESULT_OK, shadowOf(pin).getResultCode());
        assertTrue(pin.isFinishing());
    }

    @Test
    public void aSetPinConfirmsProtectedActionsRightAndWrong() {
        AppRunner app = new AppRunner(false).start(12);
        setPin();
        assertEquals("1234", Prefs.getPin());

        BaseLockActivity screen = (BaseLockActivity) app.top();
        List<String> calls = new ArrayList<>();
        for (String typed : new String[]{"1234", "9999"}) {
            // The Kotlin callbacks must return Unit, hence Unit.INSTANCE. Each one records which
            // path ran and with which PIN, so the list shows both order and outcome.
            screen.requestPin(() -> { calls.add("done " + typed); return Unit.INSTANCE; },
                    () -> { calls.add("refused " + typed); return Unit.INSTANCE; });
            Intent asked = shadowOf(screen).getNextStartedActivity();
            assertEquals(3, asked.getIntExtra("KEY_MODE", 0));
            PinActivity pin = pinScreen(asked, typed);
            assertTrue(pin.isFinishing());
            // Handing the PIN screen's code back as this screen's activity result is what runs one
            // of the two callbacks. The data is null, so only the code decides.
            shadowOf(screen).receiveResult(asked, shadowOf(pin).getResultCode(), null);
        }
        assertEquals(List.of("done 1234", "refused 9999"), calls);
        // The wrong PIN, typed last, leaves its message as the latest toast.
        assertEquals(screen.getString(R.string.pin_code_is_wrong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void thePinGateAsksOnReturnAfterMoreThan30sAwayOnly() {
        StartTest.returningUser();
        AppRunner app = new AppRunner(false).start(12);
        setPin();
        // Set before either trip away, so both returns see the same subscription state.
        SubscriptionManager.isSubscribed = true;
        // For a returning user the stack holds only MainActivity, so its last controller is the
        // main screen.
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> main = app.stack.get(app.stack.size() - 1);

        main.pause().stop();
        // Only app.run lies between stop and restart, so it alone makes up the time away, and 20
        // 000 ms away starts no PIN screen.
        app.run(20_000);
        main.restart().resume();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        main.pause().stop();
        // 31 000 ms away does start the gate, so the limit lies between the two runs.
        app.run(31_000);
        main.restart().resume();
        Intent gate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PinActivity.class.getName(), gate.getComponent().getClassName());
        assertEquals(2, gate.getIntExtra("KEY_MODE", 0));
    }
}
