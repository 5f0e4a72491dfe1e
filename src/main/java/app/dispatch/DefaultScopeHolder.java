/*
 * Holds one shared instance and no other state or behavior.
 */
package app.dispatch;

public final class DefaultScopeHolder {
    public static final DefaultScopeHolder INSTANCE = new DefaultScopeHolder();
}
