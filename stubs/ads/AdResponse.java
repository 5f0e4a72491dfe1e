// Stand-in for the Google Mobile Ads SDK (AdMob), not served here: a loaded ad's response built from the SDK's response
// data; adapterName() is the mediation adapter (null for a placeholder).
package ads;

import client.ResponseData;

public class AdResponse {
    private final ResponseData data;

    public AdResponse(ResponseData data) {
        this.data = data;
    }

    public String adapterName() {
        return data == null ? null : data.adapterClassName;
    }
}
