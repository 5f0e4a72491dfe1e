/*
 * Scans QR codes either live through a camera view or from a picked image, returning the decoded
 * value to the caller as an activity result. onCreate lays the window out under the system bars,
 * sizes two placeholders to the status and navigation bar heights, then builds a CaptureManager
 * around the DecoratedBarcodeView and starts decoding. The captureManager field is shared by the
 * lifecycle overrides, which forward pause, resume, destroy, state saving and permission results
 * to it, each guarded against null. An image picked with request code 10002 is decoded by
 * scanImage with a QRCodeReader and the activity then finishes. Back presses and image decoding
 * errors log a scanned_failed analytics event with an error code.
 */
package com.app.authentictor.scan;

import androidx.core.content.ContextCompat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Placeholder;

import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import com.google.zxing.ChecksumException;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;
import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;

import kotlin.Lazy;

import com.google.zxing.BinaryBitmap;

import java.util.EnumMap;

import androidx.core.view.WindowCompat;

import app.ads.InterstitialAdManager;
import app.ads.SettingsProvider;
import com.google.zxing.common.HybridBinarizer;
import app.config.ConfigManager;
import kotlin.LazyKt;
import app.lock.ui.BaseLockActivity;
import com.google.zxing.qrcode.QRCodeReader;
import app.scan.ScanClickHandler;
import app.scan.ScanHeaderListener;
import app.scan.ScanViewLookup;
import app.sharing.Analytics;
import app.util.Checks;


public final class ScanActivity extends BaseLockActivity {
    /**
     * Null until onCreate creates it, which is why every lifecycle forwarder checks it first.
     */
    public CaptureManager captureManager;
    public boolean torchOn;
    public final Lazy barcodeScannerView = LazyKt.lazy(new ScanViewLookup(this, 1));
    public final Lazy lightButton = LazyKt.lazy(new ScanViewLookup(this, 2));
    public final Lazy photoButton = LazyKt.lazy(new ScanViewLookup(this, 4));
    public final Lazy statusBarPlaceholder = LazyKt.lazy(new ScanViewLookup(this, 6));
    public final Lazy placeholderNavigationBar = LazyKt.lazy(new ScanViewLookup(this, 5));
    public final Lazy backButton = LazyKt.lazy(new ScanViewLookup(this, 0));

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(otp.authenticator.app.authentication.password.R.layout.activity_scan);
        // 512 is FLAG_LAYOUT_NO_LIMITS, letting the window extend under the system bars; the
        // placeholders below make room for them.
        getWindow().addFlags(512);
        Lazy statusBarPlaceholder = this.statusBarPlaceholder;
        Object statusBar = statusBarPlaceholder.getValue();
        Checks.checkNotNullMustNotBeNull(statusBar, "<get-statusBarPlaceHolder>(...)");
        ViewGroup.LayoutParams layoutParams = ((Placeholder) statusBar).getLayoutParams();
        // The placeholder takes the status bar height so that later layout content starts below
        // the bar.
        layoutParams.height = getStatusBarHeight();
        Object statusBarView = statusBarPlaceholder.getValue();
        Checks.checkNotNullMustNotBeNull(statusBarView, "<get-statusBarPlaceHolder>(...)");
        ((Placeholder) statusBarView).setLayoutParams(layoutParams);
        Window window = getWindow();
        Checks.checkNotNullMustNotBeNull(window, "window");
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 33) {
            WindowCompat.setDecorFitsSystemWindows(window, false);
        }
        // Clears FLAG_TRANSLUCENT_NAVIGATION and adds FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, which
        // setNavigationBarColor needs to take effect.
        window.clearFlags(134217728);
        window.addFlags(Integer.MIN_VALUE);
        // 0x200 is SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION, OR-ed in so the layout also extends
        // behind the navigation bar.
        int flags = 0x200 | window.getDecorView().getSystemUiVisibility();
        window.getDecorView().setSystemUiVisibility(flags);
        // Color 0 is fully transparent, so the scanner view shows through the navigation bar.
        window.setNavigationBarColor(0);
        if (sdkInt >= 26) {
            // Clearing 0x10, SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, keeps the navigation icons light
            // over the dark camera preview; the flag exists only from API 26.
            int uiFlags = window.getDecorView().getSystemUiVisibility() & ~0x10;
            window.getDecorView().setSystemUiVisibility(uiFlags);
        }
        Lazy placeholderNavigationBar = this.placeholderNavigationBar;
        Object navBar = placeholderNavigationBar.getValue();
        Checks.checkNotNullMustNotBeNull(navBar, "<get-placeholderNavigationBar>(...)");
        ViewGroup.LayoutParams navLayoutParams = ((Placeholder) navBar).getLayoutParams();
        // Same as the status bar: the bottom placeholder reserves the navigation bar height.
        navLayoutParams.height = getNavigationBarHeight();
        Object navBarView = placeholderNavigationBar.getValue();
        Checks.checkNotNullMustNotBeNull(navBarView, "<get-placeholderNavigationBar>(...)");
        ((Placeholder) navBarView).setLayoutParams(navLayoutParams);
        Object scannerView = barcodeScannerView.getValue();
        Checks.checkNotNullMustNotBeNull(scannerView, "<get-barcodeScannerView>(...)");
        DecoratedBarcodeView view = (DecoratedBarcodeView) scannerView;
        (this.captureManager = new CaptureManager(this, view)).initializeFromIntent(getIntent(), bundle);
        this.captureManager.decode();
        Object lightView = lightButton.getValue();
        Checks.checkNotNullMustNotBeNull(lightView, "<get-lightButton>(...)");
        ((ImageView) lightView).setOnClickListener(new ScanClickHandler(this, 0));
        Object photoView = photoButton.getValue();
        Checks.checkNotNullMustNotBeNull(photoView, "<get-photoButton>(...)");
        ((ImageView) photoView).setOnClickListener(new ScanClickHandler(this, 1));
        Object backView = backButton.getValue();
        Checks.checkNotNullMustNotBeNull(backView, "<get-back>(...)");
        ((View) backView).setOnClickListener(new ScanClickHandler(this, 2));
        requestPermission("android.permission.CAMERA", SettingsProvider.EMPTY);
        // The interstitial is shown only when the scan_int config key is enabled.
        if (ConfigManager.isEnabled("scan_int")) {
            InterstitialAdManager.showAd(this);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CaptureManager captureManager = this.captureManager;
        if (captureManager != null) {
            captureManager.onDestroy();
        }
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        Object scannerView = barcodeScannerView.getValue();
        Checks.checkNotNullMustNotBeNull(scannerView, "<get-barcodeScannerView>(...)");
        // The scanner view gets first chance at key events; only keys it does not consume reach
        // the default handling.
        return ((DecoratedBarcodeView) scannerView).onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // CaptureManager writes its own state into the same bundle that onCreate later hands back
        // to initializeFromIntent.
        Checks.checkNotNullParameter(outState, "outState");
        super.onSaveInstanceState(outState);
        CaptureManager captureManager = this.captureManager;
        if (captureManager != null) {
            captureManager.onSaveInstanceState(outState);
        }
    }

    /**
     * Decodes a QR code from an image URI: on API 28 and above with a non-null URI it uses
     * ImageDecoder, otherwise MediaStore; any exception while loading leaves the bitmap null.
     */
    public final void scanImage(Uri uri) {
        Bitmap bitmap;
        try {
            if (uri != null && Build.VERSION.SDK_INT >= 28) {
                ImageDecoder.Source source = ImageDecoder.createSource(getContentResolver(), uri);
                Checks.checkNotNullMustNotBeNull(source, "createSource(contentResolver, uri)");
                bitmap = ImageDecoder.decodeBitmap(source, new ScanHeaderListener());
            } else {
                bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            bitmap = null;
        }
        if (bitmap == null) {
            bitmap = null;
        } else {
            // Scale large images down to the size limit, keeping the aspect ratio
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            // Limit is adWidth in pixels. With adWidth 300 and density 2 the limit is 600: a
            // 1200x800 image is width-bound, ratio 1.5, giving 600x400; a 600x1200 image has ratio
            // 0.5, giving 300x600. Images within the limit keep their size.
            int limit = (int) (Checks.adWidth * getResources().getDisplayMetrics().density);
            if (width > limit || height > limit) {
                int max = Math.max(width, height);
                float ratio = (float) width / height;
                int targetHeight;
                if (max == width) {
                    targetHeight = (int) (limit / ratio);
                } else {
                    targetHeight = limit;
                    limit = (int) (limit * ratio);
                }
                bitmap = Bitmap.createScaledBitmap(bitmap, limit, targetHeight, true);
            }
        }
        Result result;
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels;
            // One ARGB int per pixel, row-major with stride equal to width, which is the layout
            // RGBLuminanceSource expects.
            int[] pixelArray = pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            RGBLuminanceSource luminanceSource = new RGBLuminanceSource(width, height, pixelArray);
            BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(luminanceSource));
            QRCodeReader reader = new QRCodeReader();
            EnumMap hints = new EnumMap<>(DecodeHintType.class);
            hints.put(DecodeHintType.CHARACTER_SET, "utf-8");
            // TRY_HARDER makes the reader spend more time looking for a code, useful for photos
            // that are not tightly framed.
            hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
            try {
                result = reader.decode(binaryBitmap, hints);
            } catch (NotFoundException | ChecksumException | FormatException exception) {
                exception.printStackTrace();
                // A missing or corrupt code leaves result null instead of throwing, so the
                // activity still reaches setResult and finish.
                result = null;
            }
        } else {
            result = null;
        }
        // The activity always reports RESULT_OK and finishes, whether or not a code was found.
        setResult(RESULT_OK, CaptureManager.resultIntent(new BarcodeResult(result, null), null));
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode != RESULT_OK) {
            return;
        }
        // Only request code 10002 with a non-null intent is handled; other results are ignored.
        if (requestCode == 10002 && intent != null) {
            Uri data = intent.getData();
            try {
                scanImage(data);
            } catch (Exception exception) {
                exception.printStackTrace();
                // Any exception from scanImage is logged with error_code 2 and shown to the user
                // as an invalid QR code toast.
                Bundle bundle = new Bundle();
                bundle.putInt("error_code", 2);
                Analytics.logEvent(bundle, "scanned_failed");
                showToast(otp.authenticator.app.authentication.password.R.string.invalid_qr_code);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        Bundle bundle = new Bundle();
        // error_code is 1 when camera permission is granted (0 is PERMISSION_GRANTED) and 9 when
        // it is not, so the event separates a user cancel from a permission refusal.
        bundle.putInt("error_code", ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0 ? 1 : 9);
        Analytics.logEvent(bundle, "scanned_failed");
    }

    @Override
    public final void onPause() {
        super.onPause();
        CaptureManager captureManager = this.captureManager;
        if (captureManager != null) {
            captureManager.onPause();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Checks.checkNotNullParameter(permissions, "permissions");
        Checks.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        CaptureManager captureManager = this.captureManager;
        if (captureManager != null) {
            // Forwarding lets CaptureManager react to the camera permission request made in
            // onCreate.
            captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The camera preview resumes only once permission is granted; without it, CaptureManager's
        // onResume is skipped.
        if (ContextCompat.checkSelfPermission(this, "android.permission.CAMERA") == 0) {
            CaptureManager captureManager = this.captureManager;
            if (captureManager != null) {
                captureManager.onResume();
            }
        }
    }
}
