/*
 * Draws a circular countdown: a faint full ring, an opaque arc whose sweep in degrees is progress,
 * and remainingSeconds as text in the middle. onSizeChanged fits a square arc box into the view
 * and sizes and places the text, so onDraw only reads those cached values. When the context is a
 * LifecycleOwner, the view adds itself to TimerRegistry.timerViews on start, makes sure the shared
 * handler has message 10001 queued, and removes itself on stop.
 */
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

public final class OTPTimerView extends View implements TimerListener {
    public final RectF arcBounds;
    /**
     * Holds the full view width despite its name; onDraw uses it to center the text.
     */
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
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(ContextCompat.getColor(context, R.color.primary_color));
        int timerWidth = R.dimen.otp_timer_width;
        paint.setStrokeWidth(context.getResources().getDimension(timerWidth));
        paint.setStyle(Paint.Style.STROKE);
        // Alpha 0x21 out of 0xFF makes the background ring a faint track behind the full-alpha
        // progress arc.
        paint.setAlpha(0x21);
        this.ringPaint = paint;
        Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(ContextCompat.getColor(context, R.color.primary_color));
        progressPaint.setStrokeWidth(context.getResources().getDimension(timerWidth));
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStyle(Paint.Style.STROKE);
        this.progressPaint = progressPaint;
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(ContextCompat.getColor(context, R.color.primary_color));
        // 0x1A is 26, so bold text applies only on API 27 and above.
        if (Build.VERSION.SDK_INT > 0x1A) {
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        }
        this.textPaint = textPaint;
        this.arcBounds = new RectF();
        // Without a LifecycleOwner context the view never joins TimerRegistry.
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
                        // Only one 10001 message is queued at a time, so several started views
                        // share one tick cycle instead of multiplying it.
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
        RectF bounds = this.arcBounds;
        // Angles run clockwise from 3 o'clock, so -90 is 12 o'clock; with progress 90 the filled
        // arc covers 12 to 3 o'clock, and this ring starts at 0 and sweeps the other 270 degrees.
        canvas.drawArc(bounds, this.progress - 90.0f, 360.0f - this.progress, false, this.ringPaint);
        canvas.drawArc(bounds, -90.0f, this.progress, false, this.progressPaint);
        String seconds = String.valueOf(this.remainingSeconds);
        // With width 200 and text width 40, x = (200 - 40) * 0.5 = 80, which centers the text
        // horizontally.
        canvas.drawText(seconds, (this.centerX - this.textPaint.measureText(seconds)) * 0.5f, this.textBaseline, this.textPaint);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        this.centerX = (float) width;
        Paint paint = this.progressPaint;
        // Strokes are centered on the path, so insetting by half the stroke keeps the whole ring
        // inside the view.
        float strokeWidth = paint.getStrokeWidth() * 0.5f;
        RectF bounds = this.arcBounds;
        // The square takes the shorter side and is centered along the longer one; width 100,
        // height 160 and stroke 10 give left 5, right 95, top 35 and bottom 125, a 90 by 90 box
        // centered at y 80.
        if (width < height) {
            bounds.left = strokeWidth;
            bounds.right = ((float) width) - strokeWidth;
            bounds.top = (((float) (height - width)) * 0.5f) + strokeWidth;
            bounds.bottom = (bounds.top + ((float) width)) - (strokeWidth * 2);
        } else {
            bounds.top = strokeWidth;
            bounds.bottom = ((float) height) - strokeWidth;
            bounds.left = (((float) (width - height)) * 0.5f) + strokeWidth;
            bounds.right = (bounds.left + ((float) height)) - (strokeWidth * 2);
        }
        TextPaint textPaint = this.textPaint;
        // Text is 40% of the shorter side less one stroke, e.g. (100 - 10) * 0.4 = 36 px.
        textPaint.setTextSize((((float) Math.min(width, height)) - paint.getStrokeWidth()) * 0.4f);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontTop = fontMetrics.top;
        float fontBottom = fontMetrics.bottom;
        // Font top is negative and bottom positive, so subtracting their average centers the glyph
        // box on the arc box's centerY.
        this.textBaseline = (bounds.centerY() - (fontTop / 2.0f)) - (fontBottom / 2.0f);
    }

    public final void setPeriod(int i) {
        this.period = i;
    }
}
