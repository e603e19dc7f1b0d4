// Stand-in for the maker's flexilogger library (not served by any registry): log levels.
package com.lorvavo.flexilogger;

import android.util.Log;

public enum LogType {
    V(Log.VERBOSE), D(Log.DEBUG), I(Log.INFO), W(Log.WARN), E(Log.ERROR), WTF(Log.ASSERT);

    final int priority;

    LogType(int priority) {
        this.priority = priority;
    }
}
