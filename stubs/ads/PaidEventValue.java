// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: an impression's paid value; adSource is the value in
// micros of the ad's currency, status its precision.
package ads;

import com.google.android.gms.ads.AdValue;

public final class PaidEventValue {
    public final long adSource;
    public final int status;

    public PaidEventValue(AdValue value) {
        adSource = value.getValueMicros();
        status = value.getPrecisionType();
    }
}
