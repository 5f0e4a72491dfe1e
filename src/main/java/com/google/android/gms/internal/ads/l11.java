/*
 * Updates state while holding its monitor: h decrements A and returns the new count, and j stores
 * values in z only if z is still null, so the first call wins.
 */
package com.google.android.gms.internal.ads;

import concurrent.StateUpdater;

import java.util.Set;

public final class l11 extends StateUpdater {
    @Override
    public final int h(m11 state) {
        synchronized (state) {
            return --state.A;
        }
    }

    @Override
    public final void j(m11 state, Set values) {
        synchronized (state) {
            if (state.z == null) {
                state.z = values;
            }
        }
    }

    public l11() {
        super(null);
    }
}
