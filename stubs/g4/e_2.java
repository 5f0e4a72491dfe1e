// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: an ad request; the stand-in fills every request.
package g4;

public final class e_2 {
    public final p8.c_2 builder;

    public e_2(p8.c_2 builder) {
        this.builder = builder;
    }
}
