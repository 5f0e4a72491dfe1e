// Stand-in for an unserved SDK internal used by SDK code inside app/files/ui/OtpScanHelper.java
// (gms, datatransport or Crashlytics code that nothing in the app calls): only the members it uses.
package compat;

import android.content.Context;

import app.compat.PermissionChecker;
import app.compat.PermissionState;

/** A module version policy (gms DynamiteModule). */
public interface PermissionPolicy {
    PermissionState compareStatus(Context context, String name, PermissionChecker checker);
}
