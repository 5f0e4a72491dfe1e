// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the parameters that an ad request carries.
package app.adclient;

import android.os.Bundle;

public final class AdRequestParams {
    public final Bundle extras = new Bundle();
}
