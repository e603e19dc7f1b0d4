// Stand-in for the maker's flexilogger library (not served by any registry): logs to Logcat, a report hook and a file hook, each by level.
package com.lorvavo.flexilogger;

import android.util.Log;

public class FlexiLog {
    public void report(LogType type, String tag, String msg) {
    }

    public void report(LogType type, String tag, String msg, Throwable tr) {
    }

    public boolean shouldReport(LogType type) {
        return false;
    }

    public boolean canLogToConsole(LogType type) {
        return true;
    }

    public void writeLogToFile(LogType type, String tag, String msg, Throwable tr) {
    }

    /** The tag is a String as given, a class's simple name, or the simple class name of an object. */
    private void log(LogType type, Object caller, String msg, Throwable tr) {
        String tag = caller instanceof String ? (String) caller : caller instanceof Class ? ((Class<?>) caller).getSimpleName()
                : caller == null ? "null" : caller.getClass().getSimpleName();
        msg = String.valueOf(msg);
        if (canLogToConsole(type)) Log.println(type.priority, tag, tr == null ? msg : msg + '\n' + Log.getStackTraceString(tr));
        if (shouldReport(type)) {
            if (tr == null) report(type, tag, msg);
            else report(type, tag, msg, tr);
        }
        writeLogToFile(type, tag, msg, tr);
    }

    public void v(Object caller, String msg) { log(LogType.V, caller, msg, null); }
    public void v(Object caller, String msg, Throwable tr) { log(LogType.V, caller, msg, tr); }
    public void d(Object caller, String msg) { log(LogType.D, caller, msg, null); }
    public void d(Object caller, String msg, Throwable tr) { log(LogType.D, caller, msg, tr); }
    public void i(Object caller, String msg) { log(LogType.I, caller, msg, null); }
    public void i(Object caller, String msg, Throwable tr) { log(LogType.I, caller, msg, tr); }
    public void e(Object caller, String msg) { log(LogType.E, caller, msg, null); }
    public void e(Object caller, String msg, Throwable tr) { log(LogType.E, caller, msg, tr); }
}
