// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the interstitial's load callback: B on a failed load, C with the loaded ad.
package i4;

public abstract class a_2 {
    public void B(g4.k_2 loadAdError) {
    }

    public void C(Object ad) {
    }
}
