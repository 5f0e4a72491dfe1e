package app.ads;

import ha.Continuation;

/**
 * Keeps the continuation given at construction; the reference is final.
 */
public final class ContinuationHolder {
    public final Continuation continuation;

    public ContinuationHolder(final ha.j_2 continuation) {
        this.continuation = continuation;
    }
}
