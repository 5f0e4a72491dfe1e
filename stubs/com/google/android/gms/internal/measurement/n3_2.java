// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the events of a full-screen ad's show: d dismissed, e failed to show, f shown;
// c(adUnit, format, adapter, value, precision) reports an ad's revenue through the app's report (app.adevents.AdEventListener).
package com.google.android.gms.internal.measurement;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public abstract class n3_2 extends FullScreenContentCallback {
    public static void c(String adUnit, String format, String adapter, String value, String precision) {
        app.adevents.AdEventListener.report(adUnit, format, adapter, value, precision);
    }

    public void d() {
    }

    public void e(a5.m_2 adError) {
    }

    public void f() {
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        d();
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError error) {
        e(error instanceof a5.m_2 ? (a5.m_2) error : new a5.m_2(0, String.valueOf(error)));
    }

    @Override
    public final void onAdShowedFullScreenContent() {
        f();
    }
}
