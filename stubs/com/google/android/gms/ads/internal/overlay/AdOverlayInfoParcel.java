// Stand-in for an AdMob SDK internal that dead library code in app/files/ui/OtpScanHelper.java
// (openAdOverlay) reads; not used by the app. Only the fields it reads.
package com.google.android.gms.ads.internal.overlay;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import adevents.AdEventListener;

import com.google.android.gms.internal.ads.e60;

import overlay.LaunchCallback;
import overlay.LaunchData;

/** What an ad overlay is asked to show; handed to the ad activity in a Bundle. */
public final class AdOverlayInfoParcel implements Parcelable {
    /** The overlay type. */
    public int C;

    /** The overlay's web view, if any. */
    public Object u;

    public ClientInfo E = new ClientInfo();

    public AdEventListener t;

    public e60 M;

    public ActivityHolder v;

    public LaunchData s;

    public LaunchCallback A;

    /** The ad client's version details. */
    public static final class ClientInfo {
        /** Whether the client jar is in use. */
        public boolean v;
    }

    /** Gives the activity that shows the ad, if there is one. */
    public interface ActivityHolder {
        Activity g();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only C, where the SDK's parcel carries all of the overlay's fields.
        dest.writeInt(C);
    }
}
