/*
 * Makes a text span that, when clicked, opens the in-app web screen, passing the terms-of-service
 * URL from resources under the KEY_URL extra. The kind value only decides which activity type the
 * stored owner is cast to before it starts that screen.
 */
package app.subscribe;

import android.content.Context;
import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import app.lock.ui.BaseLockActivity;
import app.util.Checks;

import com.app.authentictor.subscribe.SubscribeActivity;
import com.app.authentictor.subscribe._new.SubscribeNewActivity;
import com.app.authentictor.web.WebActivity;

import otp.authenticator.app.authentication.password.R;

public final class TosLinkSpan extends ClickableSpan {
    // 0: owned by SubscribeActivity, otherwise by SubscribeNewActivity
    public final int kind;
    /**
     * Serves as the context that starts the web screen and supplies the URL string.
     */
    public final BaseLockActivity activity;

    @Override
    public final void onClick(View view) {
        int i = kind;
        BaseLockActivity owner = activity;

        // The cast throws ClassCastException if the owner is not the activity type that kind
        // names; apart from the cast, both branches do the same thing.
        switch(i){
            case 0:
                Checks.checkNotNullParameter(view, "widget");
                Context context = (SubscribeActivity) owner;
                context.startActivity(new Intent(context, WebActivity.class).putExtra("KEY_URL", context.getString(R.string.tos_url)));
                return;
            default:
                Checks.checkNotNullParameter(view, "widget");
                Context context1 = (SubscribeNewActivity) owner;
                context1.startActivity(new Intent(context1, WebActivity.class).putExtra("KEY_URL", context1.getString(R.string.tos_url)));
                return;
        }
    }

    public TosLinkSpan(BaseLockActivity activity, int kind) {
        super();
        this.kind = kind;
        this.activity = activity;
    }
}
