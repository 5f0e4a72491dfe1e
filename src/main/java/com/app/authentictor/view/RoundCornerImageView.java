/*
 * Draws the image as a bitmap that is scaled to fit and centered in the view, and optionally
 * clipped to rounded corners first. onDraw turns the drawable into a bitmap, masks it through a
 * rounded rectangle when roundCorners is set, then computes a fit-inside destination rect and
 * draws into it with the shared paint after resetting it. setImageResource turns rounding off only
 * for the launcher foreground drawable.
 */
package com.app.authentictor.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import otp.authenticator.app.authentication.password.R;

import app.util.Checks;

public final class RoundCornerImageView extends AppCompatImageView {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public boolean roundCorners = true;

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Checks.checkNotNullParameter(canvas, "canvas");
        Drawable drawable = getDrawable();
        // With no drawable there is nothing to rasterize, so the default ImageView drawing is
        // used.
        if (drawable == null) {
            super.onDraw(canvas);
            return;
        }
        Bitmap bitmap = null;
        if ((drawable instanceof BitmapDrawable) && ((BitmapDrawable) drawable).getBitmap() != null) {
            bitmap = ((BitmapDrawable) drawable).getBitmap();
        } else {
            // A drawable that reports zero or a negative intrinsic size is rendered into a 1 by 1
            // bitmap, so createBitmap always gets a valid size.
            if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
                bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            } else {
                bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
            }
            Canvas bitmapCanvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, bitmapCanvas.getWidth(), bitmapCanvas.getHeight());
            drawable.draw(bitmapCanvas);
        }
        if (bitmap != null && this.roundCorners) {
            Bitmap rounded = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Checks.checkNotNullExpressionValue(rounded, "createBitmap(\n          \u2026onfig.ARGB_8888\n        )");
            Canvas roundedCanvas = new Canvas(rounded);
            Paint maskPaint = new Paint();
            Rect bitmapRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            RectF rectF = new RectF(bitmapRect);
            // The radius is applied in the bitmap's own pixels before scaling, so the corner seen
            // on screen grows or shrinks with the fit scale below.
            float dimension = getResources().getDimension(R.dimen.entry_icon_corner);
            maskPaint.setAntiAlias(true);
            roundedCanvas.drawARGB(0, 0, 0, 0);
            maskPaint.setColor(-12434878);
            roundedCanvas.drawRoundRect(rectF, dimension, dimension, maskPaint);
            // SRC_IN keeps the bitmap's pixels only where the rounded rectangle was painted, which
            // leaves the corners transparent.
            maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            roundedCanvas.drawBitmap(bitmap, bitmapRect, bitmapRect, maskPaint);
            bitmap = rounded;
        }
        if (bitmap == null) {
            return;
        }
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        int width = getWidth();
        int height = getHeight();
        double srcWidth = (double) src.width();
        double srcHeight = (double) src.height();
        double viewWidth = (double) width;
        // The smaller ratio makes the whole bitmap fit; a 200 by 100 view and a 50 by 50 bitmap
        // give scale 2, a 100 by 100 image, offsetX 50, offsetY 0 and dst (50, 0, 150, 100).
        double min = Math.min(viewWidth / srcWidth, ((double) height) / srcHeight);
        int scaledWidth = (int) (srcWidth * min);
        int scaledHeight = (int) (srcHeight * min);
        int offsetX = (width - scaledWidth) >> 1;
        int offsetY = (height - scaledHeight) >> 1;
        // Padding is subtracted only when rounding is on; otherwise the image ignores padding.
        Rect dst = !this.roundCorners ? new Rect(offsetX, offsetY, width - offsetX, height - offsetY) : new Rect(getPaddingLeft() + offsetX, getPaddingTop() + offsetY, (width - offsetX) - getPaddingRight(), (height - offsetY) - getPaddingBottom());
        Paint drawPaint = this.paint;
        drawPaint.reset();
        canvas.drawBitmap(bitmap, src, dst, drawPaint);
    }

    @Override
    public void setImageResource(int resId) {
        super.setImageResource(resId);
        this.roundCorners = resId != R.drawable.ic_launcher_foreground;
    }
}
