// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the paid-event listener under the name the code
// uses; a paid event reaches onAdRequestResult as a PaidEventValue.
package ads;

import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.OnPaidEventListener;

public interface AdRequestListener extends OnPaidEventListener {
    void onAdRequestResult(PaidEventValue value);

    @Override
    default void onPaidEvent(AdValue value) {
        onAdRequestResult(new PaidEventValue(value));
    }
}
