/*
 * Serves as a no-argument function for SubscribeActivity whose kind picks the result. Kinds 0, 1,
 * 3, 6 and 7 each look up one view, kinds 2 and 5 go through findView, and kind 4 and any other
 * kind run finishLoading and return Unit. Each lookup calls findViewById again, so it is valid
 * only after the layout has been set.
 */
package app.subscribe;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Placeholder;
import androidx.recyclerview.widget.RecyclerView;

import com.app.authentictor.subscribe.SubscribeActivity;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import otp.authenticator.app.authentication.password.R;

public final class SubscribeViewSupplier extends Lambda implements Function0 {
    public final int kind;
    public final SubscribeActivity activity;

    public SubscribeViewSupplier(SubscribeActivity activity, int kind) {
        super(0);
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * Only kind 2 yields the light button; kind 5, like any other kind reaching here, yields the
     * restore view.
     */
    public final View findView() {
        int kind = this.kind;
        SubscribeActivity activity = this.activity;
        switch (kind) {
            case 2:
                return activity.findViewById(R.id.button_light);
            default:
                return activity.findViewById(R.id.restore);
        }
    }

    /**
     * Kind 4, the callback the restore click passes, only hides the loading dialog. Any other kind
     * also closes the screen and shows the unlimited-access toast.
     */
    public final void finishLoading() {
        int kind = this.kind;
        SubscribeActivity activity = this.activity;
        switch (kind) {
            case 4:
                activity.hideLoadingDialog();
                return;
            default:
                activity.hideLoadingDialog();
                activity.finish();
                activity.showToast(R.string.congrats_now_you_have_unlimited_access_all_features);
                return;
        }
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        int kind = this.kind;
        SubscribeActivity activity = this.activity;
        switch (kind) {
            case 0:
                return (ImageView) activity.findViewById(R.id.back);
            case 1:
                return (Button) activity.findViewById(R.id.buy);
            case 2:
                return findView();
            case 3:
                return (TextView) activity.findViewById(R.id.sub_description);
            case 4:
                finishLoading();
                return unit;
            case 5:
                return findView();
            case 6:
                return (RecyclerView) activity.findViewById(R.id.rv_products);
            case 7:
                return (Placeholder) activity.findViewById(R.id.status_bar);
            default:
                finishLoading();
                return unit;
        }
    }
}
