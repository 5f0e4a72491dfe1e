package app.ads;

import com.app.authentictor.ad.AppOpenAdManager;
import com.google.android.gms.internal.measurement.n3_2;

import app.sharing.AppLogger;

/**
 * Wraps an optional listener, which may be null, and clears AppOpenAdManager.isShowing after a
 * close or an error.
 */
public final class DelegatingAdListener extends n3_2 {
    public final n3_2 delegate;

    @Override
    public final void d() {
        final n3_2 delegate = this.delegate;
        if (delegate != null) {
            delegate.d();
        }
        // Cleared after the delegate runs, so the delegate still sees isShowing as true.
        AppOpenAdManager.isShowing = false;
    }

    @Override
    public final void e(final a5.m_2 adError) {
        AppLogger.recordMessage("AppOpenAdManager", "adError:" + adError);
        final n3_2 delegate = this.delegate;
        if (delegate != null) {
            delegate.e(adError);
        }
        AppOpenAdManager.isShowing = false;
    }

    public DelegatingAdListener(final n3_2 delegate) {
        this.delegate = delegate;
    }

    /**
     * Forwards only; isShowing is left unchanged here.
     */
    @Override
    public final void f() {
        final n3_2 delegate = this.delegate;
        if (delegate != null) {
            delegate.f();
        }
    }
}
