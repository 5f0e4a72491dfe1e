/*
 * Shows the rating dialog in a bare FragmentActivity, then presses its continue button and its
 * stars. With no star chosen, the button shows the please_rate_us toast. Five stars set its label
 * to rate_on_google_play and two stars to give_us_feedback, so the label follows the latest star
 * pressed.
 */
package app.rating;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import otp.authenticator.app.authentication.password.R;

/** The five-star dialog: its button follows the stars and asks for a star first. */
@RunWith(RobolectricTestRunner.class)
public class RateAppDialogTest {
    @Test
    public void buttonLabelFollowsTheStars() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new RateAppDialog().show(host.getSupportFragmentManager(), "rate");
        // show() commits the fragment asynchronously, so the looper must run before the dialog's
        // view exists.
        shadowOf(Looper.getMainLooper()).idle();
        View root = ((RateAppDialog) host.getSupportFragmentManager().findFragmentByTag("rate")).requireView();
        Button button = root.findViewById(R.id.btn_continue);

        // No star is chosen yet, so the press only raises the toast.
        button.performClick();
        assertEquals(host.getString(R.string.please_rate_us), ShadowToast.getTextOfLatestToast());

        root.findViewById(R.id.start_5).performClick();
        // The looper is idled before each label check so that any update posted by the star click
        // has been applied.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host.getString(R.string.rate_on_google_play), button.getText().toString());

        root.findViewById(R.id.start_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(host.getString(R.string.give_us_feedback), button.getText().toString());
    }
}
