/*
 * Performs one of two background writes, chosen by kind according to the constructor used, and
 * reports the outcome on the main thread through a Handler. Kind 0 saves a bitmap to shared
 * storage: below API 29 it writes a plain file, and from API 29 on it uses a pending MediaStore
 * entry. On success it posts the saved Uri to a Function1; on failure it posts a Function0. Kind 1
 * serializes a list with Gson to a document Uri and posts one of two Function0 callbacks. The
 * value and callback fields swap roles between the two kinds.
 */
package app.sharing;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;

import kotlin.Function;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.text.Charsets;
import app.datastore.CallbackRouter;
import app.detail.SaveResultCallback;
import com.google.gson.Gson;
import app.util.Checks;

public final class QrImageSaver implements Runnable {

    public final Context context;

    public final Parcelable payload;

    public final Object extra;

    /**
     * Kind 0: the Function1 that receives the saved Uri. Kind 1: the error callback.
     */
    public final Function value;

    /**
     * Kind 0: the failure callback. Kind 1: the success callback.
     */
    public final Function0 callback;

    /**
     * 0 for the bitmap constructor, 1 for the list constructor; run treats any non-zero value as
     * the list export.
     */
    public final int kind;

    public QrImageSaver(Context context, Bitmap payload, String extra, CallbackRouter callbackRouter, SaveResultCallback saveResultCallback) {
        this.kind = 0;
        this.context = context;
        this.payload = payload;
        this.extra = extra;
        this.value = callbackRouter;
        this.callback = saveResultCallback;
    }

    public QrImageSaver(Context context, Uri payload, List extra, Function0 onSuccess, Function0 onError) {
        this.kind = 1;
        this.context = context;
        this.payload = payload;
        this.extra = extra;
        this.callback = onSuccess;
        this.value = onError;
    }

    @Override
    public final void run() {
        Object payload = this.payload;
        Object extra = this.extra;

        switch (kind) {
            case 0:
                final Bitmap bitmap = (Bitmap) payload;
                final String fileName = (String) extra;
                final Function1 onSaved = (Function1) this.value;
                if (Build.VERSION.SDK_INT < 29) {
                    // Below API 29 the image goes to an Auth/QRCode folder directly under the
                    // external storage root. The result of mkdirs is not checked, so a folder that
                    // cannot be made only shows up later as an IOException when the file is
                    // created or opened.
                    File appDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "Auth" + File.separator + "QRCode");
                    if (!appDir.exists()) {
                        appDir.mkdirs();
                    }
                    // The name gets a .jpg suffix here, while the API 29+ path passes it as the
                    // display name with no extension.
                    File file = new File(appDir, fileName.concat(".jpg"));
                    try {
                        file.createNewFile();
                        // FileOutputStream truncates an existing file, so saving under a name
                        // already used overwrites it; createNewFile returning false for an
                        // existing file is ignored.
                        FileOutputStream fos = new FileOutputStream(file);
                        // JPEG at quality 60 on this path, PNG at 100 on the other.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 60, fos);
                        fos.flush();
                        fos.close();
                        Uri uri = Uri.fromFile(file);
                        // The media-scan broadcast asks the system to index the new file; onSaved
                        // then receives its file Uri through UriCallbackRunnable kind 1.
                        context.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri));
                        (new Handler(Looper.getMainLooper())).post(new UriCallbackRunnable(
                                onSaved,
                                uri,
                                1
                        ));
                    } catch (IOException e) {
                        // Failure posts the callback as CallbackRunnable kind 2, which invokes it
                        // directly on the main thread.
                        e.printStackTrace();
                        (new Handler(Looper.getMainLooper())).post(new CallbackRunnable(
                                2, callback
                        ));
                    }
                } else {
                    // The MediaStore entry stays pending until the image has been written.
                    Uri imageUri = null;
                    long curTime = System.currentTimeMillis();
                    // One day in milliseconds is 24*60*60*1000 = 86,400,000; the long casts keep
                    // the arithmetic in long.
                    long writeTime = curTime + (long) 24 * (long) 60 * (long) 60 * (long) 1000;
                    ContentValues values = new ContentValues();
                    String relativePath = Environment.DIRECTORY_PICTURES + File.separator + "QRCode";
                    values.put("relative_path", relativePath);
                    values.put("_display_name", fileName);
                    values.put("mime_type", "image/png");
                    // MediaStore dates are in seconds: with curTime 5,000 ms this stores 5, and
                    // date_expires becomes (5,000 + 86,400,000) / 1000 = 86,405.
                    values.put("date_added", curTime / (long) 1000);
                    values.put("date_modified", curTime / (long) 1000);
                    values.put("date_expires", writeTime / (long) 1000);
                    // A pending entry is hidden from other apps until is_pending is set back to 0
                    // after a successful write; date_expires lets the system remove it if that
                    // never happens.
                    values.put("is_pending", 1);
                    ContentResolver resolver = context.getContentResolver();
                    // insert returns null when the row cannot be created.
                    imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                    try {
                        Checks.checkNotNull(imageUri);
                        OutputStream out = resolver.openOutputStream(imageUri);
                        if (out != null) {
                            boolean compressed;
                            try {
                                // PNG at quality 100 is lossless; a false result, rather than an
                                // exception, is handled by the branch just below.
                                compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                                // A false result posts the failure callback as kind 0 and then
                                // only closes the stream. The entry is neither published nor
                                // deleted, so it keeps is_pending 1 and its expiry.
                                if (!compressed) {
                                    (new Handler(Looper.getMainLooper())).post(new CallbackRunnable(
                                            0, callback
                                    ));
                                }
                            } catch (Throwable localThrowable) {
                                // Closes the stream with the error attached and rethrows, so an
                                // Exception then reaches the outer catch.
                                CloseableKt.closeFinally(out, localThrowable);
                                throw localThrowable;
                            }

                            if (compressed) {
                                CloseableKt.closeFinally(out, null);
                                // Values is cleared so that the update changes only is_pending and
                                // date_expires and leaves name, path and dates as inserted.
                                values.clear();
                                values.put("is_pending", 0);
                                // Nulling date_expires stops the published image from being
                                // removed when the one-day expiry passes.
                                values.putNull("date_expires");
                                resolver.update(imageUri, values, null, null);
                                (new Handler(Looper.getMainLooper())).post(
                                        new UriCallbackRunnable(
                                                onSaved,
                                                imageUri,
                                                0
                                        )
                                );
                                // Returning here skips the close-only path below.
                                return;
                            }
                        } else {
                            // No stream: the catch below removes the entry and posts code 1.
                            throw new IOException("No output stream for " + imageUri);
                        }
                        // The bitmap could not be written.
                        CloseableKt.closeFinally(out, null);
                        return;
                    } catch (Exception e) {
                        // The two-argument delete(Uri, Bundle) exists only from API 30, so on API
                        // 29 a failed entry stays in place, still pending.
                        if (Build.VERSION.SDK_INT >= 30 && imageUri != null) {
                            Checks.checkNotNull(imageUri);
                            resolver.delete(imageUri, null);
                        }

                        (new Handler(Looper.getMainLooper())).post(new CallbackRunnable(
                                1, callback
                        ));
                    }
                }
                break;
            default: {
                // Writes the list as JSON to the given document.
                Uri uri = (Uri) payload;
                // Unchecked casts: payload must be a Uri and extra a List, which the list
                // constructor guarantees.
                List list = (List) extra;
                Function0 errCallback = (Function0) value;

                try {
                    // Only IOException is caught below; a runtime exception from opening,
                    // serializing or writing ends run without posting either callback.
                    OutputStream out = context.getContentResolver().openOutputStream(uri);
                    // A null stream writes nothing and counts as a failure (code 10).
                    if (out != null) {
                        try {
                            // Gson serializes the list's runtime objects, and the bytes are always
                            // UTF-8, whatever the platform default is.
                            String json = (new Gson()).toJson(list);
                            byte[] bytes = json.getBytes(Charsets.UTF_8);
                            out.write(bytes);
                        } catch (Throwable localThrowable) {
                            CloseableKt.closeFinally(out, localThrowable);
                            throw localThrowable;
                        }

                        // The stream is closed before the success callback is posted as kind 9, so
                        // onSuccess runs only after the write has been closed.
                        CloseableKt.closeFinally(out, null);
                    } else {
                        throw new IOException("No output stream for " + uri);
                    }

                    (new Handler(Looper.getMainLooper())).post(new CallbackRunnable(9, callback));
                } catch (IOException e) {
                    e.printStackTrace();
                    (new Handler(Looper.getMainLooper())).post(
                            new CallbackRunnable(
                                    10,
                                    errCallback
                            )
                    );
                }

            }
        }

    }
}
