/*
 * Finds views of the detail screen on demand. Each instance is a no-argument Kotlin function bound
 * to one DetailActivity and one selector, and invoke returns the view for that selector. Some
 * selectors call findViewById directly; others pass through the three helpers. The helpers repeat
 * the switch on the same selector and fall to their default view for any value they do not list.
 */
package app.detail;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.authentictor.ad.view.AuthMrecView;
import com.app.authentictor.ad.view.AuthSmallNativeView;
import com.app.authentictor.detail.DetailActivity;
import com.app.authentictor.view.OTPTimerView;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import otp.authenticator.app.authentication.password.R;

public final class DetailViewLookup extends Lambda implements Function0 {
    /**
     * Fixed at construction: 0 back, 1 label field, 2 QR button text, 3 icon, 4 copy icon, 5
     * edit-label icon, 6 mrec view, 7 timer, 8 refresh, 9 root, 10 small native view, 11 issuer.
     * Any other value gives the OTP text.
     */
    public final int selector;
    public final DetailActivity activity;

    /**
     * Selector 9 is not listed here, so it reaches the default and yields the root view.
     */
    public final View findActionView() {
        int selector = this.selector;
        DetailActivity detailActivity = this.activity;
        switch (selector) {
            case 0:
                return detailActivity.findViewById(R.id.back);
            case 8:
                return detailActivity.findViewById(R.id.refresh);
            default:
                return detailActivity.findViewById(R.id.root);
        }
    }

    /**
     * Selector 5 gets the edit_label icon through the default.
     */
    public final ImageView findImageView() {
        int selector = this.selector;
        DetailActivity detailActivity = this.activity;
        switch (selector) {
            case 3:
                return (ImageView) detailActivity.findViewById(R.id.icon);
            case 4:
                return (ImageView) detailActivity.findViewById(R.id.iv_copy);
            default:
                return (ImageView) detailActivity.findViewById(R.id.edit_label);
        }
    }

    /**
     * Any selector other than 2 or 11, such as 12, falls to the OTP text view.
     */
    public final TextView findTextView() {
        int selector = this.selector;
        DetailActivity detailActivity = this.activity;
        switch (selector) {
            case 2:
                return (TextView) detailActivity.findViewById(R.id.generateQRCode);
            case 11:
                return (TextView) detailActivity.findViewById(R.id.issuer);
            default:
                return (TextView) detailActivity.findViewById(R.id.otp);
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Each call runs findViewById again; nothing is cached in this class.
        switch (this.selector) {
            case 0:
                return findActionView();
            case 1:
                return (EditText) this.activity.findViewById(R.id.label);
            case 2:
                return findTextView();
            case 3:
                return findImageView();
            case 4:
                return findImageView();
            case 5:
                return findImageView();
            case 6:
                return (AuthMrecView) this.activity.findViewById(R.id.mrec);
            case 7:
                return (OTPTimerView) this.activity.findViewById(R.id.timer);
            case 8:
                return findActionView();
            case 9:
                return findActionView();
            case 10:
                return (AuthSmallNativeView) this.activity.findViewById(R.id.small_native);
            case 11:
                return findTextView();
            default:
                return findTextView();
        }
    }

    public DetailViewLookup(DetailActivity detailActivity, int selector) {
        // Arity 0 matches Function0.
        super(0);
        this.selector = selector;
        this.activity = detailActivity;
    }
}
