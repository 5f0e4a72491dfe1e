// Stand-in for Firebase datatransport's TransportContext (unserved): the backend an event goes to.
package app.transport;

public final class TransportTarget {
    public final String backendName;

    public TransportTarget(String backendName) {
        this.backendName = backendName;
    }
}
