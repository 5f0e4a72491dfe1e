// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the SDK's background executor.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class js {
    public static final Executor b = Executors.newSingleThreadExecutor();
}
