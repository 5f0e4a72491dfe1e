/*
 * Checks where the app lands at start and how the guide and paywall screens lead back to main,
 * reading the screen stack through app.screens and the top screen. Whether a user is new comes
 * from one shared-preferences flag. returningUser writes it before start, and finishing the guide
 * must write it too.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import onboarding.ThirdOnboardingFragment;

import otp.authenticator.app.authentication.password.R;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    static void returningUser() {
        // Commit writes synchronously, so the flag is stored before AppRunner starts the app. Call
        // this before start, as this class and PinTest do.
        RuntimeEnvironment.getApplication().getSharedPreferences("FILE_NAME_AUTH_SHARE", Context.MODE_PRIVATE)
                .edit().putBoolean("SP_KEY_NEW_USER", false).commit();
    }

    @Test
    public void newUserLandsOnTheGuideOverMain() {
        AppRunner app = new AppRunner(false).start(12);
        // With no flag stored, the guide opens on top of main.
        assertEquals(Arrays.asList("MainActivity", "GuideActivity"), app.screens());
    }

    @Test
    public void returningUserLandsOnMain() {
        returningUser();
        AppRunner app = new AppRunner(false).start(12);
        assertEquals(Arrays.asList("MainActivity"), app.screens());
    }

    @Test
    public void guideNextThroughThePagesEndsOnMainAndClearsTheNewUserFlag() {
        AppRunner app = new AppRunner(false).start(12);
        for (int page = 0; page < 3; page++) {
            app.top().findViewById(R.id.next).performClick();
            app.run(500);
            // The click at index 1 shows the last page, so its fragment is checked here, and
            // findFirst().get() throws if that fragment is not attached.
            if (page == 1) {
                // the last page's text opens with its phrase, which is coloured
                Spanned content = (Spanned) ((FragmentActivity) app.top()).getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof ThirdOnboardingFragment).map(f -> ((ThirdOnboardingFragment) f).contentView.getText())
                        .findFirst().get();
                // Only the first character is inspected, and exactly one colour span must cover
                // it.
                assertEquals(1, content.getSpans(0, 1, ForegroundColorSpan.class).length);
            }
        }
        assertEquals("MainActivity", app.top().getClass().getSimpleName());
        // The default of true means this passes only if the guide itself wrote false.
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("FILE_NAME_AUTH_SHARE", Context.MODE_PRIVATE)
                .getBoolean("SP_KEY_NEW_USER", true));
    }

    @Test
    public void goPremiumOpensThePaywallWhoseContinueEndsUnpaidAndBackReturnsToMain() {
        returningUser();
        AppRunner app = new AppRunner(false).start(12);
        app.top().findViewById(R.id.subscribe).performClick();
        app.run(2000);
        assertEquals(Arrays.asList("MainActivity", "SubscribeActivity"), app.screens());
        assertTrue(app.texts().contains("$69.99"));
        app.top().findViewById(R.id.btn_buy).performClick();
        app.run(1000);
        // Buying ends in this toast with the paywall still on top, since one back press alone
        // brings the stack back to just main.
        assertEquals("The stand-in store takes no payment", ShadowToast.getTextOfLatestToast());
        app.top().onBackPressed();
        app.run(500);
        assertEquals(Arrays.asList("MainActivity"), app.screens());
    }
}
