/*
 * Two shared instances, s and t, serve as both a value supplier and an hp0. a returns the Boolean
 * read from x7_2.a.b() after reaching a measurement object through a chain of casts, and e calls
 * s() on the given yb.
 */
package com.google.android.gms.internal.ads;

import config.FlagDefinitions;
import config.ValueSupplier;

import java.util.List;

public final class oo0 implements hp0, ValueSupplier {
    public static final oo0 s = new oo0();
    public static final oo0 t = new oo0();

    @Override
    public Object a() {
        List definitions = FlagDefinitions.ALL;
        ((com.google.android.gms.internal.measurement.x7_2) (com.google.android.gms.internal.measurement.v7_2) com.google.android.gms.internal.measurement.u7_2.t.s.a())
                .getClass();
        return ((Boolean) com.google.android.gms.internal.measurement.x7_2.a.b()).booleanValue();
    }

    @Override
    public void e(Object obj) {
        ((yb) obj).s();
    }
}
