/*
 * Static wrappers around android.util.Log. Each returns 0 and logs nothing unless the public
 * enabled flag is set; otherwise it returns Log's result. stackTraceOf turns a Throwable's stack
 * trace into a string for the exception loggers.
 */
package com.pelmebex.core.app;

import android.util.Log;

import com.pelmebex.core.io.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import java.util.Hashtable;

public class DebugLog {

    public static boolean enabled = false;

    private static final Hashtable tagCache = new Hashtable();

    public static void logException(String tag, Throwable ex) {
        if (enabled && ex != null)
            logError(tag, stackTraceOf(ex));
    }

    public static String stackTraceOf(Throwable ex) {
        // A null exception returns a placeholder message instead of throwing.
        if (ex == null) {
            return "Invalid exception - null";
        } else {
            // Write a stack trace to the string.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            PrintWriter pw = new PrintWriter(baos);
            ex.printStackTrace(pw);
            // Closing the PrintWriter flushes its buffer into baos. Reading the bytes before this
            // step could give an incomplete trace.
            pw.close();
            IoUtils.closeQuietly(baos);
            // Decodes with the platform default charset, the same encoding the PrintWriter used to
            // write.
            return new String(baos.toByteArray());
        }
    }

    public static int logVerboseException(Throwable ex) {
        if (!enabled)
            return 0;

        // Always logs under the tag "misc". Unlike logException, a null ex is logged as the
        // placeholder text.
        return Log.v("misc", stackTraceOf(ex));
    }

    public static int logVerbose(String tag, String str) {
        if (!enabled)
            return 0;

        return Log.v(tag, str);
    }

    public static int logDebug(String tag, String str) {
        if (!enabled || str == null)
            return 0;

        return Log.d(tag, str);
    }

    public static int logError(String tag, String str) {
        if (!enabled || str == null)
            return 0;

        return Log.e(tag, str);
    }

    public static int logInfo(String tag, String str) {
        return logInfoMaybeThreaded(tag, str, false);
    }

    public static int logInfoMaybeThreaded(String tag, String str, boolean shouldLogThread) {
        // The thread prefix is added before the null check, so a null str becomes "Thread N:null"
        // and is still logged.
        if (shouldLogThread)
            str = "Thread " + Thread.currentThread().getId() + ":" + str;

        if (!enabled || str == null)
            return 0;

        return Log.i(tag, str);
    }
}
