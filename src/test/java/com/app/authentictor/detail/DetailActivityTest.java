/*
 * Stores one TOTP entry through NotifyEntryJob on Dispatchers.IO, waits for its callback, then
 * opens DetailActivity with that entry as EXTRA_ENTRY. setUp fixes the clock so the expected code
 * is known. The tests check the shown code and issuer, that a typed label is saved after a global
 * layout pass (read back with testing.Waits.stored), and that the QR dialog's bitmap decodes to
 * the account's otpauth URI.
 */
package com.app.authentictor.detail;

import static org.junit.Assert.assertEquals;
import static testing.Waits.waitUntil;
import static testing.Waits.stored;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import app.detail.QrCodeDialogFragment;
import app.entries2.DatabaseHolder;
import app.entries2.EntryData;
import app.entries2.NotifyEntryJob;

import com.app.authentictor.database.EntriesDatabase;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.concurrent.atomic.AtomicReference;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import otp.authenticator.app.authentication.password.R;

/** The detail screen of a stored account: its code, renaming it, and its QR export. */
// instrumentedPackages: the generators' System.currentTimeMillis() follows Robolectric's clock
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "app.")
public class DetailActivityTest {
    // RFC 6238 SHA1 seed "12345678901234567890" in Base32; at T = 59 s its 8-digit code is 94287082
    private final EntryData entry = new EntryData("totp-1", "totp", "GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ", 8, 30, 1, "Example", "alice", "SHA1", "");

    @Before
    public void setUp() {
        // Static singletons are reset so every test stores into a fresh database.
        EntriesDatabase.INSTANCE = null;
        DatabaseHolder.dao = null;
        // 59,000 ms puts the clock 29 s into the second 30 s period.
        SystemClock.setCurrentTimeMillis(59_000L);
    }

    private DetailActivity open() {
        // The callback runs on an IO thread, so the flag is an AtomicReference that waitUntil
        // polls.
        AtomicReference<Boolean> saved = new AtomicReference<>(false);
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT,
                (scope, c) -> new NotifyEntryJob(entry, () -> saved.set(true)).run(c));
        waitUntil(saved::get);
        Intent intent = new Intent().putExtra("EXTRA_ENTRY", entry);
        return Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheAccountsCurrentCode() {
        DetailActivity detail = open();
        // An 8-digit code, since the entry asks for 8 digits.
        assertEquals("94287082", detail.getTvOTP().getText().toString());
        assertEquals("Example", ((TextView) detail.findViewById(R.id.issuer)).getText().toString());
    }

    @Test
    public void renamedLabelIsStoredOnceTheKeyboardCloses() {
        DetailActivity detail = open();
        detail.getEtLabel().setText("bob");
        // The label is saved on a global layout pass, so one is dispatched by hand after typing;
        // the write happens asynchronously, hence the wait on the stored row.
        detail.getRoot().getViewTreeObserver().dispatchOnGlobalLayout();
        waitUntil(() -> "bob".equals(stored().get(0).label));
    }

    @Test
    public void qrDialogImageDecodesBackToTheAccountsUri() throws Exception {
        DetailActivity detail = open();
        detail.findViewById(R.id.generateQRCode).performClick();
        // The click opens the dialog through a fragment transaction, which is committed only when
        // the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        QrCodeDialogFragment dialog = (QrCodeDialogFragment) detail.getSupportFragmentManager()
                .findFragmentByTag(QrCodeDialogFragment.class.getSimpleName());
        Bitmap bitmap = dialog.qrBitmap;
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        // Copies the pixels row by row, with the stride equal to the width, into the int array
        // that RGBLuminanceSource reads.
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // SHA1 is the default algorithm and is left out; 8 digits are not
        assertEquals("otpauth://totp/alice?secret=GEZDGNBVGY3TQOJQGEZDGNBVGY3TQOJQ&issuer=Example&digits=8", text);
    }
}
