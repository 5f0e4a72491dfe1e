/*
 * Hands a BillingResult to a listener on the main thread by posting a ScreenCallback that wraps
 * both to a main-Looper Handler, so delivery happens after postResult returns, never inside it.
 */
package app.subscribe;

import android.os.Handler;
import android.os.Looper;

import app.util.Checks;
import com.android.billingclient.api.BillingResult;
import kotlin.jvm.functions.Function1;
import ui.ScreenCallback;

public final class BillingResultPoster {
    public final Function1 listener;

    public BillingResultPoster(Function1 listener) {
        this.listener = listener;
    }

    public final void postResult(BillingResult billingResult) {
        Checks.checkNotNullParameter(billingResult, "billingResult");
        new Handler(Looper.getMainLooper()).post(new ScreenCallback(this.listener, 7, billingResult));
    }
}
