// Stand-in for Firebase datatransport's EventInternal (unserved): one event to send.
package app.transport;

/**
 * Empty, unlike the library event with its payload and times.
 */
public final class EventData {
}
