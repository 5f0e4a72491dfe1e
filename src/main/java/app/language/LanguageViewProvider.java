/*
 * Looks up one LanguageActivity view per kind for its lazy fields.
 */
package app.language;

import com.app.authentictor.language.LanguageActivity;

import kotlin.jvm.functions.Function0;
import otp.authenticator.app.authentication.password.R;

/** The language screen's views: 0 Done, 1 unused, 2 the language group, 3 the native ad, 4 the status-bar placeholder. */
public final class LanguageViewProvider implements Function0<Object> {
    public final LanguageActivity activity;
    public final int kind;

    public LanguageViewProvider(LanguageActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return activity.findViewById(R.id.done);
            case 2:
                return activity.findViewById(R.id.languageGroup);
            case 3:
                return activity.findViewById(R.id.smallNativeView);
            case 4:
                return activity.findViewById(R.id.statusBarPlaceHolder);
            default:
                // Kind 1 and any kind outside 0 to 4 return null, so a caller must check the
                // result before using it as a view.
                return null;
        }
    }
}
