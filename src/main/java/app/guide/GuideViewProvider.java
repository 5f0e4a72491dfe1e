/*
 * Serves GuideActivity's no-argument callbacks by kind. Three kinds return views looked up by id,
 * and one records that the guide has been shown.
 */
package app.guide;

import com.app.authentictor.guide.GuideActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import otp.authenticator.app.authentication.password.R;

/**
 * The guide's lazies and its consent-form callback: 0 the Next button, 1 the consent form is
 * done, 2 the pager, 3 the status-bar placeholder.
 */
public final class GuideViewProvider implements Function0<Object> {
    public final GuideActivity activity;
    public final int kind;

    public GuideViewProvider(GuideActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return activity.findViewById(R.id.next);
            case 1:
                // Kind 1 has no view to return, so it sets guideShown and answers Unit.
                activity.guideShown = true;
                return Unit.INSTANCE;
            case 2:
                return activity.findViewById(R.id.pager);
            default:
                // Kind 3 and any higher kind return the status-bar placeholder.
                return activity.findViewById(R.id.statusBarPlaceHolder);
        }
    }
}
