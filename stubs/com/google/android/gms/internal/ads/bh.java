// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the native ad options; the placeholder ad ignores them.
package com.google.android.gms.internal.ads;

public final class bh {
    public bh(int version, boolean returnUrlsForImageAssets, int imageOrientation, boolean requestMultipleImages,
              int adChoicesPlacement, Object videoOptions, boolean customMuteThisAd, int mediaAspectRatio,
              int swipeDirection, boolean swipeToClick, int extra) {
    }
}
