/*
 * Adapts the Mobile Ads full-screen callbacks to plain Function0 callbacks, so a caller such as
 * InterstitialAdManager.showOnSplash can react to an ad being shown, failing or closing without
 * subclassing the SDK type. Each SDK event maps to exactly one stored callback.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import kotlin.jvm.functions.Function0;

/**
 * Forwards ad events to three callbacks, and every kind behaves the same: a dismissal calls
 * onClosed, a failed show onError and a show onLoad.
 */
public final class CallbackAdapter extends FullScreenContentCallback {
    public final int kind;
    public final Function0 onLoad;
    public final Function0 onError;
    public final Function0 onClosed;

    @Override
    public final void onAdDismissedFullScreenContent() {
        final int kind = this.kind;
        final Function0 onClosed = this.onClosed;
        switch (kind) {
            case 0:
                onClosed.invoke();
                return;
            case 1:
                onClosed.invoke();
                return;
            default:
                onClosed.invoke();
                return;
        }
    }

    /**
     * The AdError is dropped, so onError receives no details about the failure.
     */
    @Override
    public final void onAdFailedToShowFullScreenContent(final AdError adError) {
        final int kind = this.kind;
        final Function0 onError = this.onError;
        switch (kind) {
            case 0:
                onError.invoke();
                return;
            case 1:
                onError.invoke();
                return;
            default:
                onError.invoke();
                return;
        }
    }

    /**
     * The SDK delivers this when the ad takes the screen, so onLoad marks the start of display
     * rather than a finished load.
     */
    @Override
    public final void onAdShowedFullScreenContent() {
        final int kind = this.kind;
        final Function0 onLoad = this.onLoad;
        switch (kind) {
            case 0:
                onLoad.invoke();
                return;
            case 1:
                onLoad.invoke();
                return;
            default:
                onLoad.invoke();
                return;
        }
    }

    /**
     * The argument order is show, error, close. showOnSplash passes onShown, onError and
     * onDismissed in that order, so swapping two arguments would silently rewire the events.
     */
    public CallbackAdapter(final Function0 onLoad, final Function0 onError, final Function0 onClosed, final int kind) {
        this.kind = kind;
        this.onLoad = onLoad;
        this.onError = onError;
        this.onClosed = onClosed;
    }
}
