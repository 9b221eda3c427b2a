package com.qualadex.android;

import android.util.Log;

/**
 * Verbose logging, tagged with the calling class and method.
 */
public final class Debug {
    private Debug() {
    }

    public static void v() {
        log("");
    }

    public static void v(String format, Object... args) {
        log(String.format(format, args));
    }

    private static void log(String message) {
        // [0] is log, [1] the v overload, [2] its caller.
        final StackTraceElement caller = new Throwable().getStackTrace()[2];
        final String className = caller.getClassName();
        Log.v(className.substring(className.lastIndexOf('.') + 1), caller.getMethodName() + " " + message);
    }
}
