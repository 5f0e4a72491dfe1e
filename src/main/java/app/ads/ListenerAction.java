/*
 * Packs three unrelated one-argument actions into one Function1 class, chosen by kind. Kind 0
 * unregisters a native ad listener, kind 1 reacts to a billing setup result, and any other kind
 * filters a throwable through the stored callback.
 */
package app.ads;

import app.subscribe.SubscriptionManager;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import app.util.Checks;

public final class ListenerAction extends Lambda implements Function1 {
    public final int kind;
    public final Function1 callback;

    @Override
    public final Object invoke(final Object o) {
        final Unit instance = Unit.INSTANCE;
        final int kind = this.kind;
        final Function1 callback = this.callback;
        switch (kind) {
            case 0: {
                NativeAdManager.pendingListeners.remove(callback);
                return instance;
            }
            case 1: {
                final o2.g_2 billingResult = (o2.g_2) o;
                // Purchases are queried only when the result's a field is 0, the client exists and
                // its a() returns true. Every other case reports null to the callback.
                if (billingResult.a == 0) {
                    final o2.a_2 billingClient = SubscriptionManager.billingClient;
                    int ready;
                    if (billingClient != null) {
                        final boolean isReady = billingClient.a();
                        ready = 1;
                        if (!isReady) {
                            ready = 0;
                        }
                    } else {
                        ready = 0;
                    }
                    if (ready != 0) {
                        SubscriptionManager.queryPurchases(callback);
                        return instance;
                    }
                }
                callback.invoke(null);
                return instance;
            }
            default: {
                final Throwable t = (Throwable) o;
                Object result;
                try {
                    final Throwable t2 = (Throwable) callback.invoke(t);
                    result = t2;
                    // The callback's throwable is kept only if its message equals the original's
                    // message or the original's toString. For example, with an original message of
                    // x, a returned throwable whose message is x is kept, while one whose message
                    // is y is dropped.
                    if (!Checks.areEqual(t.getMessage(), t2.getMessage()) && !Checks.areEqual(t2.getMessage(), t.toString())) {
                        result = null;
                    }
                } catch (Throwable e) {
                    result = Checks.createFailure(e);
                }
                return (Throwable) (!(result instanceof kotlin.Result.Failure) ? result : null);
            }
        }
    }

    public ListenerAction(final int kind, final Function1 callback) {
        super(1);
        this.kind = kind;
        this.callback = callback;
    }
}
