// Stand-in for an AdMob SDK internal that dead library code in com/google/android/gms/internal/ads/l11.java calls; the app never reaches it.
// Only the members it uses.
package concurrent;

import com.google.android.gms.internal.ads.m11;

import java.util.Set;

/** Updates an aggregate future's state: counts an input down, keeps the first set of failures. */
public abstract class StateUpdater {
    protected StateUpdater(Object unused) {
    }

    public abstract int h(m11 state);

    public abstract void j(m11 state, Set values);
}
