/*
 * Renders a string as a QR bitmap on the UI side. It encodes the content at the image view's
 * current size, converts the bit matrix to pixels, stores the bitmap on the fragment and shows it.
 */
package app.detail;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * Draws the dialog's content as a black-on-white QR code at the image view's size, keeps it as the
 * fragment's qrBitmap for save and share, and shows it.
 */
public final class QrCodeRenderer implements Runnable {
    public final QrCodeDialogFragment fragment;
    public final ImageView imageView;
    public final String content;

    public QrCodeRenderer(QrCodeDialogFragment fragment, ImageView imageView, String content) {
        this.fragment = fragment;
        this.imageView = imageView;
        this.content = content;
    }

    @Override
    public final void run() {
        BitMatrix matrix;
        try {
            // A size of 0 (view not laid out) gives the code's own size with its quiet zone.
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, imageView.getWidth(), imageView.getHeight());
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            // On an encoding failure the method returns early, so the fragment's qrBitmap and the
            // view keep whatever they held before.
            return;
        }
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        // Pixels are stored row by row. The module at (x, y) lands at index y * width + x, so at a
        // width of 200, (3, 1) lands at 203.
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Both colours are fully opaque, with a dark module drawn black and a light one
                // white.
                pixels[y * width + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        // The bitmap is stored before it is shown, so save and share use exactly the image on
        // screen.
        fragment.qrBitmap = bitmap;
        imageView.setImageBitmap(bitmap);
    }
}
