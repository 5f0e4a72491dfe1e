// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the native ad that every native load delivers, with placeholder assets;
// a is its link to the SDK, and a.v() destroys it.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

public final class sn extends nativead.NativeAd {
    public final Remote a = new Remote();

    public final class Remote {
        public void v() throws RemoteException {
            destroy();
        }
    }
}
