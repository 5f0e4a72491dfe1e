// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: formats a paid value given in micros as an amount of
// the ad's currency.
package adformat;

public final class PrecisionFormatter {
    public static String format(long micros) {
        return String.valueOf(micros / 1e6);
    }
}
