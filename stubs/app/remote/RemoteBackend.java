// Stand-in for Firebase datatransport's remote (CCT) backend (unserved): decorates an event before it is sent.
package app.remote;

import app.backends.EventBackend;
import app.transport.EventData;

public final class RemoteBackend implements EventBackend {
    public EventData extract(EventData event) {
        // Returns the event unchanged; the library backend adds device fields to it.
        return event;
    }
}
