/*
 * Handles clicks on the scan screen, choosing the behaviour from a fixed action code given at
 * construction. Code 0 switches the scanner torch and swaps the button icon to match. Code 1
 * requests image-access permission and passes a ScanViewLookup in mode 3, which opens the image
 * document picker. Any other code closes the activity and logs a scan failure event.
 */
package app.scan;

import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.app.authentictor.scan.ScanActivity;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import androidx.core.content.ContextCompat;

import otp.authenticator.app.authentication.password.R;

import app.sharing.Analytics;

public final class ScanClickHandler implements View.OnClickListener {
    public final int action;
    public final ScanActivity scanActivity;

    public ScanClickHandler(ScanActivity scanActivity, int action) {
        this.action = action;
        this.scanActivity = scanActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        ScanActivity scanActivity = this.scanActivity;
        switch (action) {
            case 0:
                // Toggle the torch and update the button icon to match
                boolean torchOn = !scanActivity.torchOn;
                // The new state is stored on the activity first, so the next click reads the
                // updated value and flips it back.
                scanActivity.torchOn = torchOn;
                ImageView imageView = (ImageView) scanActivity.lightButton.getValue();
                DecoratedBarcodeView decoratedBarcodeView = (DecoratedBarcodeView) scanActivity.barcodeScannerView.getValue();
                int icon;
                if (torchOn) {
                    decoratedBarcodeView.setTorchOn();
                    icon = R.drawable.ic_torch_on;
                } else {
                    decoratedBarcodeView.setTorchOff();
                    icon = R.drawable.ic_torch_off;
                }
                imageView.setImageResource(icon);
                return;
            case 1:
                // API 33 and later ask for READ_MEDIA_IMAGES; older releases ask for
                // WRITE_EXTERNAL_STORAGE.
                scanActivity.requestPermission(Build.VERSION.SDK_INT >= 33 ? "android.permission.READ_MEDIA_IMAGES" : "android.permission.WRITE_EXTERNAL_STORAGE", new ScanViewLookup(scanActivity, 3));
                return;
            default:
                // The activity is finished before the event is logged, so the log runs as the
                // screen closes.
                scanActivity.finish();
                Bundle bundle = new Bundle();
                // checkSelfPermission returns 0 (PERMISSION_GRANTED) when camera access is held.
                // So error_code is 1 when the camera is granted and 9 when it is not.
                bundle.putInt("error_code", ContextCompat.checkSelfPermission(scanActivity, "android.permission.CAMERA") == 0 ? 1 : 9);
                Analytics.logEvent(bundle, "scanned_failed");
                return;
        }
    }
}
