package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import com.app.authentictor.language.LanguageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import otp.authenticator.app.authentication.password.R;

@RunWith(RobolectricTestRunner.class)
public class LanguageTest {
    @Test
    public void theCurrentLanguageIsCheckedAndDoneAppliesTheChosenOne() {
        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags("fr"));
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().get();
        assertTrue(((RadioButton) activity.findViewById(R.id.rb_fr)).isChecked());

        activity.findViewById(R.id.rb_es).performClick();
        activity.findViewById(R.id.done).performClick();

        assertEquals("es", AppCompatDelegate.getApplicationLocales().toLanguageTags());
        assertTrue(activity.isFinishing());
    }
}
