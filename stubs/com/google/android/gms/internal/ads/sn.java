// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the native ad that every native load delivers, with placeholder assets;
// a is its link to the SDK: a.v() destroys it, a.f() gives its response data, a.G0 sets its paid-event listener.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.ads.nativead.NativeAd;

public final class sn extends NativeAd {
    public final Remote a = new Remote();

    public final class Remote {
        public void v() throws RemoteException {
            destroy();
        }

        public client.ResponseData f() throws RemoteException {
            return new client.ResponseData();
        }

        public void G0(client.PaidEventListenerWrapper wrapper) throws RemoteException {
            setOnPaidEventListener(wrapper.listener);
        }
    }
}
