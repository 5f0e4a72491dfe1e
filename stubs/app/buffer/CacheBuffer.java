// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the builder that an ad request is made from.
package app.buffer;

public final class CacheBuffer {
    public final int capacity;

    public CacheBuffer(int capacity) {
        this.capacity = capacity;
    }
}
