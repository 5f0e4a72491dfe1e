// Stand-in for an unserved SDK internal used by SDK code inside app/files/ui/OtpScanHelper.java
// (gms, datatransport or Crashlytics code that nothing in the app calls): only the members it uses.
package tasks;

import com.google.android.gms.tasks.Task;

/** A continuation run when a settings fetch completes. */
public interface ResultHandler {
    Object onSettingsFetched(Task task);
}
