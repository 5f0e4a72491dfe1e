// Stand-in for Firebase datatransport's TransportScheduleCallback (unserved): told whether scheduling failed.
package app.tasks;

public interface TaskCallback {
    void onResult(Exception error);
}
