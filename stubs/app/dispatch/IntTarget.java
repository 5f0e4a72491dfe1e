// Stand-in for a library callback that takes an int, which dead merged library code in app/tasks/TaskRunner.java
// calls; the app never reaches it. Only the members it uses.
package app.dispatch;

/** A target handed an int. */
public interface IntTarget {
    void accept(int value);
}
