// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: turns a request's parameters into what the load call takes.
package app.adparams;

import android.content.Context;
import android.os.Bundle;

import app.adclient.AdRequestParams;

public final class RequestConverter {
    public static Bundle toParcel(Context context, AdRequestParams params) {
        return new Bundle(params.extras);
    }
}
