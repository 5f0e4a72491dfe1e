package com.app.authentictor.view;

import android.graphics.Typeface;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.DefaultLifecycleObserver;

import kotlin.jvm.functions.Function0;

import androidx.core.content.ContextCompat;

import otp.authenticator.app.authentication.password.R;

import timer.TimerListener;
import app.timer.TimerRegistry;

import app.util.Checks;

/**
 * Shows a countdown ring for the shared timer, with the seconds left drawn as text in the middle.
 */
public final class OTPTimerView extends View implements TimerListener {
    public final RectF arcBounds;
    public float centerX;
    public float progress;
    public final Paint progressPaint;
    public final Paint ringPaint;
    public long remainingSeconds;
    public int period = 30;
    public Function0 tickListener;
    public final TextPaint textPaint;
    public float textBaseline;

    public OTPTimerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Paint paint = new Paint(1);
        paint.setColor(ContextCompat.getColor(context, (int) R.color.primary_color));
        int timerWidth = (int) R.dimen.otp_timer_width;
        paint.setStrokeWidth(context.getResources().getDimension(timerWidth));
        paint.setStyle(Paint.Style.STROKE);
        // An alpha of 0x21 is 33 of 255, so the background track shows faintly behind the progress
        // arc.
        paint.setAlpha(0x21);
        this.ringPaint = paint;
        Paint paint2 = new Paint(1);
        paint2.setColor(ContextCompat.getColor(context, (int) R.color.primary_color));
        paint2.setStrokeWidth(context.getResources().getDimension(timerWidth));
        paint2.setStrokeCap(Paint.Cap.ROUND);
        paint2.setStyle(Paint.Style.STROKE);
        this.progressPaint = paint2;
        TextPaint textPaint2 = new TextPaint(1);
        textPaint2.setColor(ContextCompat.getColor(context, (int) R.color.primary_color));
        // A custom typeface is used only on API levels above 26 (0x1A); older ones keep the
        // default.
        if (Build.VERSION.SDK_INT > 0x1A) {
            textPaint2.setTypeface(Typeface.DEFAULT_BOLD);
        }
        this.textPaint = textPaint2;
        this.arcBounds = new RectF();
        // Only a LifecycleOwner context joins the shared timer; any other context leaves the view
        // without ticks.
        LifecycleOwner owner = context instanceof LifecycleOwner ? (LifecycleOwner) context : null;
        if (owner != null) {
            Lifecycle lifecycle = owner.getLifecycle();
            if (lifecycle != null) {
                lifecycle.addObserver(new DefaultLifecycleObserver() {
                    // Joins the shared timer, starts its tick messages and refreshes the listener.
                    @Override
                    public final void onStart(LifecycleOwner lifecycleOwner) {
                        OTPTimerView view = OTPTimerView.this;
                        TimerRegistry.timerViews.add(view);
                        Handler handler = TimerRegistry.timerHandler;
                        // A tick message is posted only when none is queued, so several views
                        // joining do not queue duplicates.
                        if (!handler.hasMessages(10001)) {
                            handler.sendEmptyMessage(10001);
                        }
                        Function0 listener = view.tickListener;
                        if (listener != null) {
                            listener.invoke();
                        }
                    }

                    // Leaves the shared timer.
                    @Override
                    public final void onStop(LifecycleOwner lifecycleOwner) {
                        TimerRegistry.timerViews.remove(OTPTimerView.this);
                    }
                });
            }
        }
    }

    public final int getPeriod() {
        return this.period;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Checks.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        RectF rectF = this.arcBounds;
        // Angles are in degrees with -90 at the top. The track starts where progress ends; with
        // progress 90 the arc spans -90..0 and the track spans 0..360.
        canvas.drawArc(rectF, this.progress - 90.0f, 360.0f - this.progress, false, this.ringPaint);
        canvas.drawArc(rectF, -90.0f, this.progress, false, this.progressPaint);
        String valueOf = String.valueOf(this.remainingSeconds);
        // centerX holds the full width, so this centers the text: width 200 and text 40 wide give
        // x = 80.
        canvas.drawText(valueOf, (this.centerX - this.textPaint.measureText(valueOf)) * 0.5f, this.textBaseline, this.textPaint);
    }

    @Override
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        super.onSizeChanged(i, i2, i3, i4);
        this.centerX = (float) i;
        Paint paint = this.progressPaint;
        // Half the stroke is inset on each side so the stroke stays inside the view.
        float strokeWidth = paint.getStrokeWidth() * 0.5f;
        RectF rectF = this.arcBounds;
        // The arc gets a square of the shorter side, centered on the longer one. For 100x140 with
        // stroke 10, left 5, right 95, top 25, bottom 115.
        if (i < i2) {
            rectF.left = strokeWidth;
            rectF.right = ((float) i) - strokeWidth;
            rectF.top = (((float) (i2 - i)) * 0.5f) + strokeWidth;
            rectF.bottom = (rectF.top + ((float) i)) - (strokeWidth * 2);
        } else {
            rectF.top = strokeWidth;
            rectF.bottom = ((float) i2) - strokeWidth;
            rectF.left = (((float) (i - i2)) * 0.5f) + strokeWidth;
            rectF.right = (rectF.left + ((float) i2)) - (strokeWidth * 2);
        }
        TextPaint textPaint2 = this.textPaint;
        // The text takes 40% of the shorter side minus the stroke, so 100 and 10 give 36.
        textPaint2.setTextSize((((float) Math.min(i, i2)) - paint.getStrokeWidth()) * 0.4f);
        Paint.FontMetrics fontMetrics = textPaint2.getFontMetrics();
        float f = fontMetrics.top;
        float f2 = fontMetrics.bottom;
        // fontMetrics.top is negative, so subtracting half of top plus bottom centers the glyph
        // box on the ring.
        this.textBaseline = (rectF.centerY() - (f / 2.0f)) - (f2 / 2.0f);
    }

    public final void setPeriod(int i) {
        this.period = i;
    }
}
