/*
 * Shows an OTP entry's content as a QR code in a bottom sheet and lets the user save or share the
 * image. onViewCreated reads the content argument, parses it into the entry data used for image
 * names, and queues rendering on the image view. The save and share buttons go through
 * StorageClickListener, which may ask for storage permission first. Saving hands the bitmap to a
 * background executor with success and failure callbacks. Sharing writes the bitmap to the media
 * store and opens a chooser.
 */
package app.detail;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;


import app.entries2.EntryData;

import app.sharing.BackgroundExecutor;
import app.sharing.QrImageSaver;

import otp.authenticator.app.authentication.password.R;

import app.files.ui.OtpScanHelper;

import app.datastore.CallbackRouter;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.util.Checks;

public final class QrCodeDialogFragment extends BottomSheetDialogFragment {
    /**
     * Starts null; the click listeners ignore save and share while it is still null.
     */
    public Bitmap qrBitmap;
    /**
     * When null, image names fall back to the empty string instead of issuer and label.
     */
    public EntryData entryData;

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        Checks.checkNotNullParameter(layoutInflater, "inflater");
        return layoutInflater.inflate(R.layout.dialog_qrcode, viewGroup);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        String str;
        Checks.checkNotNullParameter(view, "view");
        ImageView imageView = (ImageView) view.findViewById(R.id.qrcode);
        BaseBundle bundle = getArguments();
        if (bundle != null) {
            str = bundle.getString("ARG_CONTENT");
        } else {
            str = null;
        }
        // A missing argument becomes an empty string, which is still passed to the parser and the
        // renderer.
        if (str == null) {
            str = "";
        }
        this.entryData = OtpScanHelper.parseUri(str);
        // Posted to the view's queue, so rendering runs after this method returns, once the view
        // is attached.
        imageView.post(new QrCodeRenderer(this, imageView, str));
        ((Button) view.findViewById(R.id.btn_save)).setOnClickListener(new StorageClickListener(this, 0));
        ((Button) view.findViewById(R.id.btn_share)).setOnClickListener(new StorageClickListener(this, 1));
    }

    public final void saveImage() {
        String str;
        if (this.qrBitmap != null) {
            Context context = requireContext();
            Bitmap bitmap = this.qrBitmap;
            Checks.checkNotNull(bitmap);
            EntryData entryData = this.entryData;
            if (entryData != null) {
                String label = entryData.label;
                str = entryData.issuer + label;
            } else {
                str = null;
            }
            // The name is issuer, then label, then the current time in milliseconds. For example,
            // issuer Mail and label bob at 1234 ms give Mailbob1234, so repeated saves of one
            // entry get different names.
            String fileName = (str == null ? "" : str) + System.currentTimeMillis();
            CallbackRouter callbackRouter = new CallbackRouter(4, this);
            // Selector 2 of SaveResultCallback is its failure branch, which shows a toast.
            SaveResultCallback saveResultCallback = new SaveResultCallback(this, 2);
            Checks.checkNotNullParameter(fileName, "fileName");
            // Saving runs on the shared background executor, so this method returns before the
            // image is written.
            BackgroundExecutor.executor.execute(new QrImageSaver(context, bitmap, fileName, callbackRouter, saveResultCallback));
        }
    }

    /**
     * The image is in the gallery (CallbackRouter case 4).
     */
    public final void onImageSaved(Uri uri) {
        // The fragment may be detached by the time the background save finishes, so the toast is
        // skipped when there is no context.
        if (getContext() != null) {
            Toast.makeText(getContext(), getString(R.string.image_saved_successfully), 0).show();
        }
    }

    public final void shareImage() {
        String str;
        try {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.SEND");
            ContentResolver contentResolver = requireContext().getContentResolver();
            Bitmap bitmap = this.qrBitmap;
            EntryData entryData = this.entryData;
            if (entryData != null) {
                str = entryData.issuer + entryData.label;
            } else {
                str = null;
            }
            // insertImage stores the bitmap in the shared image collection and returns its URI as
            // a string. A null result makes Uri.parse throw, and the catch below turns that into
            // the failure toast.
            Uri imageUri = Uri.parse(MediaStore.Images.Media.insertImage(contentResolver, bitmap, str == null ? "" : str, null));
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.STREAM", imageUri);
            startActivity(Intent.createChooser(intent, "title"));
        } catch (Exception unused) {
            Toast.makeText(getContext(), getString(R.string.failed_to_share_image), 0).show();
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Checks.checkNotNullParameter(permissions, "permissions");
        // 1001 reruns the save and 1002 the share; other codes are ignored, and grantResults is
        // not read here.
        if (requestCode == 1001) {
            saveImage();
        } else if (requestCode == 1002) {
            shareImage();
        }
    }
}
