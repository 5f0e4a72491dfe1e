package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Keeps the continuation given at construction; the reference is final.
 * As the Mobile Ads SDK's start listener it resumes that continuation once the SDK is ready.
 */
public final class ContinuationHolder implements OnInitializationCompleteListener {
    public final Continuation continuation;

    public ContinuationHolder(final Continuation continuation) {
        this.continuation = continuation;
    }

    @Override
    public void onInitializationComplete(final InitializationStatus status) {
        continuation.resumeWith(Unit.INSTANCE);
    }
}
