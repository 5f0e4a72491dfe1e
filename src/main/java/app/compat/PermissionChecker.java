/*
 * Declares two permission checks that take a context and a permission name, one with an extra
 * flag.
 */
package app.compat;

import android.content.Context;

public interface PermissionChecker {
    int checkPermission(Context context, String name);

    int checkPermissionWithFlag(Context context, String name, boolean flag);
}
