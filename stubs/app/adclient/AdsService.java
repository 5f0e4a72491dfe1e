// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the SDK's ad service, which makes the ad handles.
package app.adclient;

public final class AdsService {
}
