package w0;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The merged lambda ConsentManager names; kind 1 is the consent-ready callback: it runs the
 * callback the caller of requestConsentInfo handed in.
 */
public final class d_2 extends Lambda implements Function0 {
    public final int kind;
    public final Function0 onReady;

    public d_2(int kind, Function0 onReady) {
        super(0);
        this.kind = kind;
        this.onReady = onReady;
    }

    @Override
    public final Object invoke() {
        onReady.invoke();
        return Unit.INSTANCE;
    }
}
