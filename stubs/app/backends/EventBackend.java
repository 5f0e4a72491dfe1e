// Stand-in for Firebase datatransport's TransportBackend (unserved).
package app.backends;

/**
 * Declares no methods, whereas datatransport's TransportBackend declares decorate and send.
 */
public interface EventBackend {
}
