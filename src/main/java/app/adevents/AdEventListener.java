/*
 * Reports an app-open ad's paid event to analytics. onPaidEvent works out the ad unit name, the
 * mediation adapter and the value, then hands them as strings to report. report builds one
 * "ad_impression" bundle that has a fixed "admob" platform and logs it.
 */
package app.adevents;

import android.content.Context;
import android.os.Bundle;

import com.app.authentictor.application.AuthApplication;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.appopen.AppOpenAd;

import app.config.ConfigManager;
import app.sharing.Analytics;

import otp.authenticator.app.authentication.password.R;

/**
 * Paid-event listener of an app-open ad (kind 1): reports the ad's revenue like the other ad
 * formats do (see report).
 */
public final class AdEventListener implements OnPaidEventListener {
    public final int kind;
    public final AppOpenAd ad;

    public AdEventListener(final int kind, final AppOpenAd ad) {
        this.kind = kind;
        this.ad = ad;
    }

    @Override
    public void onPaidEvent(final AdValue value) {
        final Context context = AuthApplication.instance;
        // With no application context the unit name is empty. Otherwise the remote key
        // "entrypoint_test" picks the resource: exactly 1 gives admob_app_open_0319, and any other
        // value, including the default 0, gives admob_app_open.
        final String adUnit = context == null ? "" : context.getString(1L == ConfigManager.getLong("entrypoint_test")
                ? R.string.admob_app_open_0319 : R.string.admob_app_open);
        final ResponseInfo response = ad.getResponseInfo();
        final String adapter = response != null ? response.getMediationAdapterClassName() : null;
        // Micros are divided by one million, so a value of 1_500_000 micros is sent as "1.5". A
        // missing response or adapter name is sent as "". The precision goes as its integer code.
        report(adUnit, "AppOpen", adapter != null ? adapter : "", String.valueOf(value.getValueMicros() / 1_000_000.0),
                String.valueOf(value.getPrecisionType()));
    }

    /**
     * The ad revenue report of every format: one analytics event "ad_impression" with the unit, the
     * format label, the mediation adapter, the value in the currency's units and its precision.
     */
    public static void report(final String adUnit, final String format, final String adapter, final String value,
            final String precision) {
        // Every parameter is stored as a string, including the value, so the analytics event
        // carries text and not numbers.
        final Bundle params = new Bundle();
        params.putString("ad_platform", "admob");
        params.putString("ad_unit_name", adUnit);
        params.putString("ad_format", format);
        params.putString("ad_source", adapter);
        params.putString("value", value);
        params.putString("precision", precision);
        Analytics.logEvent(params, "ad_impression");
    }
}
