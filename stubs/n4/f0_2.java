// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: what the native loader's builder is given: X0 the loaded-ad listener, r1 the
// ad listener, y2 the options.
package n4;

import android.os.RemoteException;

import com.google.android.gms.internal.ads.bh;
import com.google.android.gms.internal.ads.ti;

public final class f0_2 {
    public ti nativeAdListener;
    public z2_2 adListener;
    public bh options;

    public void X0(ti listener) throws RemoteException {
        nativeAdListener = listener;
    }

    public void r1(z2_2 listener) throws RemoteException {
        adListener = listener;
    }

    public void y2(bh options) throws RemoteException {
        this.options = options;
    }
}
