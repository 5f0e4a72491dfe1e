/*
 * Holds a list of PendingResult objects, either given directly or a single one built by
 * FutureUtils.immediate from a j00, and q attaches an il(22, 0) callback to each, passing
 * t11.INSTANCE.
 */
package com.google.android.gms.internal.ads;

import async.PendingResult;

import futures.FutureUtils;

import java.util.Collections;
import java.util.List;

public final class o00 implements yi0 {
    public final List a;

    public o00(j00 futureCallback) {
        this.a = Collections.singletonList(FutureUtils.immediate(futureCallback));
    }

    @Override
    public final void q() {
        for (PendingResult future : (List<PendingResult>) this.a) {
            FutureUtils.addCallback(future, new il(22, 0), t11.INSTANCE);
        }
    }

    public o00(List list) {
        this.a = list;
    }
}
