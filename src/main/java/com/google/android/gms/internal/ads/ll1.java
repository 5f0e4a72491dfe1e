/*
 * When run, reaches the yk1 through the sj0's u field and calls y with G(), the code 1010 and a
 * new qk1(0).
 */
package com.google.android.gms.internal.ads;

public final class ll1 implements Runnable {
    public final sj0 s;

    public ll1(sj0 s, long l) {
        this.s = s;
    }

    @Override
    public final void run() {
        sj0 owner = this.s;
        owner.getClass();
        int i = kw0.a;
        yk1 collector = ((bj1) (pl1) owner.u).s.p;
        collector.y(collector.G(), 1010, new qk1(0));
    }
}
