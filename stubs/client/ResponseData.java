// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: the SDK's response data of a loaded ad; a placeholder
// came through no mediation adapter.
package client;

public final class ResponseData {
    public String adapterClassName;
}
