/*
 * Looks up the views again on each invoke. findViewById returns null until a layout holding these
 * ids is set, and any kind other than 1 or 2 gives null.
 */
package views;

import com.app.authentictor.web.WebActivity;

import kotlin.jvm.functions.Function0;
import otp.authenticator.app.authentication.password.R;

/** The web screen's views: 0 unused, 1 back, 2 the WebView. */
public final class ViewProvider implements Function0<Object> {
    public final WebActivity activity;
    public final int kind;

    public ViewProvider(WebActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 1:
                return activity.findViewById(R.id.back);
            case 2:
                return activity.findViewById(R.id.webView);
            default:
                return null;
        }
    }
}
