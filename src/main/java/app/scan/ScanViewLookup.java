/*
 * Acts as a no-argument Kotlin function whose result depends on a fixed mode code. Mode 3 launches
 * the system image picker and returns Unit. Every other mode returns a view found in the scan
 * activity. invoke handles modes 0, 1 and 3 itself and hands the button and placeholder cases to
 * two helpers that switch on the same mode again.
 */
package app.scan;

import android.content.Intent;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Placeholder;

import kotlin.jvm.functions.Function0;

import com.app.authentictor.scan.ScanActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;

import otp.authenticator.app.authentication.password.R;

public final class ScanViewLookup extends Lambda implements Function0 {
    public final int mode;
    public final ScanActivity activity;

    public ScanViewLookup(ScanActivity scanActivity, int mode) {
        // Lambda's constructor argument is the arity, which is zero for Function0.
        super(0);
        this.mode = mode;
        this.activity = scanActivity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int mode = this.mode;
        ScanActivity scanActivity = this.activity;
        switch (mode) {
            case 0:
                return scanActivity.findViewById(R.id.back);
            case 1:
                return (DecoratedBarcodeView) scanActivity.findViewById(R.id.zxing_barcode_scanner);
            case 2:
                return findButton();
            case 3:
                Intent intent = new Intent("android.intent.action.OPEN_DOCUMENT");
                intent.addCategory("android.intent.category.OPENABLE");
                intent.setType("image/*");
                scanActivity.startActivityForResult(intent, 10002);
                return Unit.INSTANCE;
            case 4:
                return findButton();
            case 5:
                return findPlaceholder();
            default:
                return findPlaceholder();
        }
    }

    public final ImageView findButton() {
        int mode = this.mode;
        ScanActivity scanActivity = this.activity;
        switch (mode) {
            // Mode 2 gives the torch button; any other mode, which from invoke means mode 4, gives
            // the photo button.
            case 2:
                return (ImageView) scanActivity.findViewById(R.id.button_light);
            default:
                return (ImageView) scanActivity.findViewById(R.id.button_photo);
        }
    }

    public final Placeholder findPlaceholder() {
        int mode = this.mode;
        ScanActivity scanActivity = this.activity;
        switch (mode) {
            // Mode 5 gives the navigation-bar placeholder. Any other mode gives the status bar;
            // from invoke that means codes below 0 or above 5.
            case 5:
                return (Placeholder) scanActivity.findViewById(R.id.placeholder_navigation_bar);
            default:
                return (Placeholder) scanActivity.findViewById(R.id.status_bar);
        }
    }
}
