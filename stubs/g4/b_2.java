// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: an ad loader's listener; b reports a failed load.
package g4;

public abstract class b_2 {
    public void b(k_2 loadAdError) {
    }
}
