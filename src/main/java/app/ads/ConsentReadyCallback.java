/*
 * Adapts a no-argument Kotlin callback into a Lambda that runs it and returns Unit. kind is stored
 * but has no effect on invoke.
 */
package app.ads;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The consent-ready callback (kind 1): it runs the callback the caller of requestConsentInfo
 * handed in.
 */
public final class ConsentReadyCallback extends Lambda implements Function0 {
    public final int kind;
    public final Function0 onReady;

    public ConsentReadyCallback(int kind, Function0 onReady) {
        super(0);
        this.kind = kind;
        this.onReady = onReady;
    }

    @Override
    public final Object invoke() {
        // onReady must be non-null, because it is invoked without a check.
        onReady.invoke();
        return Unit.INSTANCE;
    }
}
