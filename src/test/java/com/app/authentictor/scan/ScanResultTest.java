/*
 * Drives adding an account from a QR image under Robolectric. The main screen's scan button starts
 * the scanner for a result. The scanner's photo button starts a document picker, which the test
 * answers with a generated QR image. The scanner's result is then handed back to the main screen
 * by hand. Every test starts from a fresh database and main screen, and checks what the main
 * screen does with the decoded text: it saves it, refuses a repeat, or opens the invalid screen.
 */
package com.app.authentictor.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.Waits.waitUntil;
import static testing.Waits.stored;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.entries2.DatabaseHolder;
import app.entries2.EntryData;

import com.app.authentictor.database.EntriesDatabase;
import com.app.authentictor.detail.DetailActivity;
import com.app.authentictor.invalid.InvalidActivity;
import com.app.authentictor.main.MainActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import otp.authenticator.app.authentication.password.R;

/** Adding an account from a QR image: main screen, scanner's image path, result back on main. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ScanResultTest {
    private static final String URI = "otpauth://totp/Example:alice?secret=JBFHX9CSUMMI2IFV&issuer=Example";
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;

    @Before
    public void setUp() {
        // Clearing both statics makes the next database access build a new one, so accounts left
        // by earlier tests do not count toward the sizes asserted here.
        EntriesDatabase.INSTANCE = null;
        DatabaseHolder.dao = null;
        // The permission is granted before the main screen is built, so the image path is tested
        // with it already held.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Paints the QR matrix one pixel per cell, black for set and white for clear, into a 300 by
     * 300 RGB image. It writes the image as a PNG and returns the file; its file URI is what the
     * picker answer carries.
     */
    private File qrImage(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        // The temp file goes in the app's own cache directory, where the scanner can open it
        // through the file URI.
        File file = File.createTempFile("qrcode", ".png", app.getCacheDir());
        ImageIO.write(image, "png", file);
        return file;
    }

    /** Opens the scanner from the main screen, picks the image and hands its result back. */
    private void scanImage(String text) throws Exception {
        ((View) main.scanButton.getValue()).performClick();
        // The scan intent is kept because the scanner's result must later be delivered to main
        // against this same request.
        Intent scanIntent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), scanIntent.getComponent().getClassName());
        ScanActivity scan = Robolectric.buildActivity(ScanActivity.class, scanIntent).setup().get();
        ((View) scan.photoButton.getValue()).performClick();
        Intent picker = shadowOf(scan).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        // Answering the picker with the image's URI makes the scanner decode it and finish with
        // its own result, which the next assertion relies on.
        shadowOf(scan).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qrImage(text))));
        assertTrue(scan.isFinishing());
        // Robolectric does not route a finished activity's result to its caller, so its code and
        // intent are copied across here.
        shadowOf(main).receiveResult(scanIntent, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());
        // Running the main looper's queued work lets main act on the result before the caller
        // inspects toasts and started screens.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void scannedAccountIsSavedAndOpensItsDetailScreen() throws Exception {
        scanImage(URI);

        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(DetailActivity.class.getName(), detail.getComponent().getClassName());
        EntryData shown = detail.getParcelableExtra("EXTRA_ENTRY");
        assertEquals("alice", shown.label);
        assertEquals("Example", shown.issuer);
        assertEquals("JBFHX9CSUMMI2IFV", shown.secret);
        // The saved row is awaited rather than asserted straight after the scan. The shown entry
        // must equal the stored one field for field.
        waitUntil(() -> stored().size() == 1);
        assertEquals(shown, stored().get(0));

        // the main list has reloaded the new account; the same code again is refused
        waitUntil(() -> main.getEntriesAdapter().getItemCount() == 1);
        // Scanning the identical text a second time must leave the stored count at one.
        scanImage(URI);
        assertEquals(app.getString(R.string.repeated_qr_code), ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored().size());

        // a code with no label is saved with an empty name
        scanImage("otpauth://totp?secret=GEZDGNBVGY3TQOJQ&issuer=Example");
        // A second distinct secret gives two stored rows; the match is found by secret, because
        // list order is not assumed.
        waitUntil(() -> stored().size() == 2);
        assertTrue(stored().stream().anyMatch(e -> e.secret.equals("GEZDGNBVGY3TQOJQ") && e.label.isEmpty()));
    }

    @Test
    public void plainTextOpensTheInvalidScreenWhoseScanAgainReopensTheScanner() throws Exception {
        // Text with no otpauth form is handled as an invalid code.
        scanImage("just some text");

        assertEquals(app.getString(R.string.invalid_qr_code), ShadowToast.getTextOfLatestToast());
        Intent invalid = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(InvalidActivity.class.getName(), invalid.getComponent().getClassName());
        assertEquals("just some text", invalid.getStringExtra("KEY_SCAN_RESULT"));
        assertTrue(stored().isEmpty());

        // A RESULT_OK answer with no data from the invalid screen is enough for main to start the
        // scanner again.
        shadowOf(main).receiveResult(invalid, Activity.RESULT_OK, null);
        Intent again = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ScanActivity.class.getName(), again.getComponent().getClassName());
    }
}
