// Stand-in for Firebase datatransport's executor type (unserved).
package app.work;

/**
 * No execute method, unlike java.util.concurrent.Executor.
 */
public interface WorkExecutor {
}
