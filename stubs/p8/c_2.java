// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the builder that an ad request is made from.
package p8;

public final class c_2 {
    public final int capacity;

    public c_2(int capacity) {
        this.capacity = capacity;
    }
}
