/*
 * Drives the language picker in two ways: opened directly with French already set, where a new
 * pick is applied through done, and reached at first start through a remote-config flag, where the
 * pick must carry into the guide screen that follows. Both read the outcome from the app-wide
 * locale list or from the texts shown.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.app.authentictor.language.LanguageActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import otp.authenticator.app.authentication.password.R;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    @Test
    public void theCurrentLanguageIsCheckedAndDoneAppliesTheChosenOne() {
        // Set before the activity is built, so the screen reads French as the current language
        // when it first lays out its choices.
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("fr"));
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_fr)).isChecked());

        activity.findViewById(R.id.rb_es).performClick();
        activity.findViewById(R.id.done).performClick();

        // Done stores the pick as the application locales and closes the screen, and the tag list
        // is exactly es, with nothing kept from French.
        assertEquals("es", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theLanguageChosenAtFirstStartShowsOnTheScreensAfterIt() throws Exception {
        File config = File.createTempFile("remote-config", ".json");
        // With this flag the language screen opens first, while in StartTest a new user goes
        // straight to the guide over main.
        Files.writeString(config.toPath(), "{\"first_language\": true}");
        System.setProperty("remote.config", config.getPath());
        try {
            AppRunner app = new AppRunner(false).start(12);
            assertEquals("LanguageActivity", app.top().getClass().getSimpleName());
            app.top().findViewById(R.id.rb_es).performClick();
            app.top().findViewById(R.id.done).performClick();
            app.run(1000);
            assertEquals("GuideActivity", app.top().getClass().getSimpleName());
            assertEquals("Siguiente", ((TextView) app.top().findViewById(R.id.next)).getText().toString());
        } finally {
            // System properties are process-wide, so clearing the property keeps the flag out of
            // later tests in the same JVM.
            System.clearProperty("remote.config");
        }
    }
}
