/*
 * Offers logging overloads that all end in logMessage or recordMessage, and both have empty
 * bodies, so calls have no visible effect beyond working out tags. callerTag takes a short tag
 * from a fixed depth in the current stack trace. The entries list is shared under two names.
 */
package app.sharing;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.NoSuchElementException;

import app.util.Checks;

public final class AppLogger {
    /**
     * Raw list that logs points to as the same object; no method here adds to it.
     */
    public static final ArrayList entries = new ArrayList();
    /** The name that the splash and the settings read the entries by. */
    public static final ArrayList logs = entries;

    static {
        new SimpleDateFormat("HH:mm:ss.SSS");
    }

    // Simple class name of the method that called the caller of this method.
    public static String callerTag() {
        // Index 4 is a fixed frame depth, so the reported frame depends on how many calls lie
        // between the logging site and here: logError reaches this through logFromCaller, one
        // frame deeper than log(String) does.
        StackTraceElement element = Thread.currentThread().getStackTrace()[4];
        String className = element.getClassName();
        // The escaped dot splits on literal periods, so a class name like app.sharing.Analytics
        // yields three parts, and the part at Checks.lastIndex(parts) is returned.
        List parts = Arrays.asList(className.split("\\."));
        if (parts.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        } else {
            return (String) parts.get(Checks.lastIndex(parts));
        }
    }

    public static void logMessage(String tag, String msg) {
        // No-op.
    }

    public static void logFromCaller(String message) {
        AppLogger.logMessage(AppLogger.callerTag(), message);
    }

    public static void recordMessage(String tag, String msg) {
        // No-op.
    }

    public static void log(String tag, String msg) {
        AppLogger.logMessage(tag, msg);
    }

    public static void log(String message) {
        AppLogger.logMessage(AppLogger.callerTag(), message);
    }

    public static void logInfo(String tag, String msg) {
        AppLogger.logMessage(tag, msg);
    }

    public static void logDebug(String tag, String msg) {
        AppLogger.logMessage(tag, msg);
    }

    public static void logError(String message) {
        AppLogger.logFromCaller(message);
    }
}
