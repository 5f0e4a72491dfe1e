// Stand-in for Firebase data transport's AlarmManagerSchedulerBroadcastReceiver: only its static
// field a, which BackgroundTask's default case reads and drops.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

public final class AlarmManagerSchedulerBroadcastReceiver {
    public static int a;
}
