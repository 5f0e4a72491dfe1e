// Stand-in for Firebase Remote Config's metadata client (an SDK internal), which keeps the fetch
// settings. Nothing in the app sets any, so they are kept in memory and stay empty: a read gives the
// default it is passed.
package remoteconfig;

import android.os.Bundle;

public final class MetadataClient {
    public final Bundle preferences = new Bundle();
}
