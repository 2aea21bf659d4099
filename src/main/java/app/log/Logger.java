/*
 * Writes a message to the Android log under BuildInfo.logTag, formatting it only when arguments
 * are given and appending a throwable's stack trace when one is passed.
 */
package app.log;

import android.util.Log;

import app.vpn.BuildInfo;

public final class Logger {
    /**
     * Is logging enabled.
     */
    public static volatile boolean enabled;

    public static void log(int level, Throwable tr, String format, Object... args) {
        String message;

        // With no arguments the format string is logged verbatim, so a literal percent sign in it
        // is not read as a format specifier.
        if (args.length > 0) {
            message = String.format(format, args);
        } else {
            message = format;
        }

        if (tr != null) {
            if (message == null) {
                message = tr.getMessage();
            }
            message = String.format("%1$s\n%2$s", message, Log.getStackTraceString(tr));
        }

        String logTag = BuildInfo.logTag;
        Log.println(level, logTag, message);
    }

    public static void warn(String format, Object... args) {
        Logger.log(Log.WARN, null, format, args);
    }
}
